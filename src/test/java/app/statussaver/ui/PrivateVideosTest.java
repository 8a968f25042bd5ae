/*
 * Runs the private images checks against the private videos screen, which lists only video files
 * from the same imageDir and has its own action callback. Here the player asks "Export Video"
 * before saving. Deleting still confirms with a dialog titled "Delete Image".
 */
package app.statussaver.ui;

import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.igwe.privatestatussaver.R;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.Arrays;

import app.AppTestBase;

public class PrivateVideosTest extends AppTestBase {

    void act(PrivateVideosFragment p, int id) {
        p.actionModeCallback.onActionItemClicked(p.actionMode, new RoboMenuItem(id));
    }

    void yes(String title) throws Exception {
        answer(title, BUTTON_POSITIVE);
    }

    @Test
    public void emptyFolderSaysSo() throws Exception {
        start();
        // Only an image is present, so the videos screen treats the folder as empty.
        file(new File(activity.getDir("imageDir", 0), "a.jpg"), 1);
        openPrivate(1);
        assertEquals("Empty Private", shadowOf(dialog()).getTitle());
    }

    @Test
    public void listsPrivateVideosAndThePlayerExportsOnYes() throws Exception {
        start();
        File dir = activity.getDir("imageDir", 0);
        File a = file(new File(dir, "a.mp4"), 1);
        File b = file(new File(dir, "b.mp4"), 5);
        file(new File(dir, "c.jpg"), 2);
        PrivateVideosFragment p = openPrivate(1);
        assertEquals(Arrays.asList(a, b), p.allFiles);
        tap(p.recyclerView, 1);
        VideoPlayerFragment player = top();
        // The tapped row sets both the player's private mode and its current file, b.
        assertEquals("private", player.mode);
        assertEquals(b, player.currentFile);
        player.downloadButton.performClick();
        // Unlike the private image viewer, the player's download needs Yes on this dialog before
        // the copy appears.
        yes("Export Video");
        assertTrue(storage(SAVED + "b.mp4").exists());
    }

    @Test
    public void selectionExportsTwiceMarksAllAndDeletes() throws Exception {
        start();
        File dir = activity.getDir("imageDir", 0);
        File a = file(new File(dir, "a.mp4"), 1);
        File b = file(new File(dir, "b.mp4"), 5);
        PrivateVideosFragment p = openPrivate(1);
        // Long-pressing row 1 selects b only, so the first export must leave a unsaved.
        longPress(p.recyclerView, 1);
        act(p, R.id.save);
        yes("Export Video");
        assertTrue(storage(SAVED + "b.mp4").exists());
        assertFalse(storage(SAVED + "a.mp4").exists());
        longPress(p.recyclerView, 0);
        act(p, R.id.mark);
        assertEquals(Arrays.asList(a, b), p.selectedFiles);
        idle();
        // After mark selected both, this long press toggles b off, so the second export and the
        // delete act on a alone.
        longPress(p.recyclerView, 1);
        assertEquals(Arrays.asList(a), p.selectedFiles);
        assertEquals(Arrays.asList(a, b), p.allFiles);
        act(p, R.id.save);
        yes("Export Video");
        assertTrue(storage(SAVED + "a.mp4").exists());
        longPress(p.recyclerView, 0);
        act(p, R.id.delete);
        yes("Delete Image");
        assertFalse(a.exists());
        assertEquals(Arrays.asList(b), p.allFiles);
    }
}
