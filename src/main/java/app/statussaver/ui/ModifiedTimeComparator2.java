/*
 * Orders files by timestamps looked up in a shared map, not read from disk, so the values stay
 * fixed during a sort.
 */
package app.statussaver.ui;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

public class ModifiedTimeComparator2 implements Comparator {
    public final Map lastModifiedMap;
    public ModifiedTimeComparator2(StatusViewFragment statusViewFragment, Map lastModifiedMap) {
        this.lastModifiedMap = lastModifiedMap;
    }

    // newest first
    @Override
    public int compare(Object o, Object o2) {
        File file = (File) o;
        File file2 = (File) o2;
        // A file with no entry in the map yields null, and unboxing it throws
        // NullPointerException.
        return ((Long)lastModifiedMap.get(file2)).compareTo(((Long) lastModifiedMap.get(file)));

    }
}
