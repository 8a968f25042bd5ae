/*
 * Sorts files using times supplied in a map at construction, rather than reading the disk on each
 * comparison.
 */
package app.statussaver.ui;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

// Orders files newest first by their recorded modification time
public class ModifiedTimeComparator3 implements Comparator<File> {
    public final Map<File, Long> fileTimes;
    public ModifiedTimeComparator3(VideoPlayerFragment owner, Map<File, Long> fileLastModifiedMap) {
        this.fileTimes = fileLastModifiedMap;
    }
    @Override
    public int compare(File one, File other) {
        // Both files must be keys in the map; a missing key gives null and unboxing it throws.
        return fileTimes.get(other).compareTo(fileTimes.get(one));
    }
}
