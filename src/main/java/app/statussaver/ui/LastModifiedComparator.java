/*
 * Orders files newest first, using timestamps the caller has already placed in a map.
 */
package app.statussaver.ui;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

public final class LastModifiedComparator implements Comparator<File> {
    public final Map<File, Long> lastModifiedMap;

    public LastModifiedComparator(Map<File, Long> lastModifiedMap) {
        this.lastModifiedMap = lastModifiedMap;
    }

    @Override
    public int compare(File f1, File f2) {
        // Comparing f2 against f1 reverses the order: f1=100 and f2=300 give a positive result, so
        // f2 comes first.
        return lastModifiedMap.get(f2).compareTo(lastModifiedMap.get(f1));
    }
}
