/*
 * Sorts files by timestamps looked up in a map the caller supplies, rather than read again from
 * disk.
 */
package app.statussaver.ui;

import java.util.Comparator;
import java.util.Map;

// orders files newest first by their recorded modification time
public class FileDateComparator implements Comparator
{
    public final Map lastModified;

    public FileDateComparator(PrivateImagesFragment fragment, Map lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public int compare(Object first, Object second) {
       // Comparing second against first reverses the natural order. Both files must be keys of the
       // map, or the null timestamp makes compareTo throw NullPointerException.
       return ((Long) lastModified.get(second)).compareTo((Long) lastModified.get(first));
    }
}
