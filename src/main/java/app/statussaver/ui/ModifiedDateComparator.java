/*
 * Orders files by modification times taken from a supplied map, newest first. For A at 100 and B
 * at 200, compare(A, B) returns a positive value, so B comes before A.
 */
package app.statussaver.ui;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

public final class ModifiedDateComparator implements Comparator {
    public final Map<File,Long> dates;

    @Override
    public int compare(final Object obj, final Object obj2) {
        final File file = (File)obj2;
        final Map<File,Long> dates1 = this.dates;
        return dates1.get(file).compareTo(this.dates.get((File)obj));
    }

    public ModifiedDateComparator(final Map dates) {
        super();
        this.dates = dates;
    }
}
