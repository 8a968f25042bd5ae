/*
 * Sorts File objects using modification times taken from a map supplied at construction, so the
 * sort itself reads no file metadata.
 */
package app.statussaver.ui;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

public class ModifiedTimeComparator implements Comparator {


        public final Map modifiedTimes;

        public ModifiedTimeComparator(PrivateVideosFragment privateFragmentFragment, Map map) {
            this.modifiedTimes = map;
        }

        // Newest files first
        @Override
        public int compare(Object o, Object o2) {
            File file = (File) o;
            File file2 = (File) o2;
            // If a is at 100 and b is at 200, this returns a positive value, so b sorts first.
            // Each compared file must be a key in the map.
            return ((Long)this.modifiedTimes.get(file2)).compareTo((Long)this.modifiedTimes.get(file));
        }
    }
