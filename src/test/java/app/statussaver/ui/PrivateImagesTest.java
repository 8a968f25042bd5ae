/*
 * Covers the private images screen, which lists files from the app's private imageDir. Only images
 * are listed, and an empty folder raises an "Empty Private" dialog. Single items or selections can
 * be exported to the saved folder after an "Export Image" confirmation, or deleted after a "Delete
 * Image" one. Cancel changes nothing.
 */
package app.statussaver.ui;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.igwe.privatestatussaver.R;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.Arrays;

import app.AppTestBase;

public class PrivateImagesTest extends AppTestBase {

    /**
     * Calls the contextual action callback directly with a fake menu item, as a tap on that
     * action-bar item would. A long press must already have created actionMode.
     */
    void act(PrivateImagesFragment p, int id) {
        p.actionCallback.onActionItemClicked(p.actionMode, new RoboMenuItem(id));
    }

    void yes(String title) throws Exception {
        answer(title, BUTTON_POSITIVE);
    }

    @Test
    public void emptyFolderSaysSo() {
        start();
        openPrivate(0);
        assertEquals("Empty Private", shadowOf(dialog()).getTitle());
    }

    @Test
    public void listsPrivateImagesAndTheViewerExportsOne() throws Exception {
        start();
        File dir = activity.getDir("imageDir", 0);
        File a = file(new File(dir, "a.jpg"), 1);
        File b = file(new File(dir, "b.png"), 5);
        file(new File(dir, "c.mp4"), 2);
        PrivateImagesFragment p = openPrivate(0);
        // c.mp4 is left out, showing the list holds images only, and a precedes b.
        assertEquals(Arrays.asList(a, b), p.imageFiles);
        tap(p.recyclerView, 1);
        StatusViewFragment viewer = top();
        // The viewer opens in its "private" mode, and here its download button exports without any
        // confirmation dialog.
        assertEquals("private", viewer.mediaType);
        viewer.downloadButton.performClick();
        assertTrue(storage(SAVED + "b.png").exists());
    }

    @Test
    public void selectionExportsTwiceMarksAllAndDeletes() throws Exception {
        start();
        File dir = activity.getDir("imageDir", 0);
        File a = file(new File(dir, "a.jpg"), 1);
        File b = file(new File(dir, "b.png"), 5);
        PrivateImagesFragment p = openPrivate(0);
        // A long press on row 1 starts action mode with only b selected, so the export must leave
        // a unsaved.
        longPress(p.recyclerView, 1);
        act(p, R.id.save);
        yes("Export Image");
        assertTrue(storage(SAVED + "b.png").exists());
        assertFalse(storage(SAVED + "a.jpg").exists());
        longPress(p.recyclerView, 0);
        // mark selects every listed file. The later long press on row 1 toggles b off and leaves
        // a.
        act(p, R.id.mark);
        assertEquals(Arrays.asList(a, b), p.selectedFiles);
        idle();
        longPress(p.recyclerView, 1);
        assertEquals(Arrays.asList(a), p.selectedFiles);
        // Deselecting changes only the selection, not the listed files.
        assertEquals(Arrays.asList(a, b), p.imageFiles);
        act(p, R.id.save);
        yes("Export Image");
        assertTrue(storage(SAVED + "a.jpg").exists());
        longPress(p.recyclerView, 0);
        act(p, R.id.delete);
        yes("Delete Image");
        assertFalse(a.exists());
        // Delete removes the file from disk and from imageDir's list, leaving only b.
        assertEquals(Arrays.asList(b), p.imageFiles);
    }

    @Test
    public void exportThatFailsSaysSo() throws Exception {
        start();
        File a = file(new File(activity.getDir("imageDir", 0), "a.jpg"), 1);
        PrivateImagesFragment p = openPrivate(0);
        longPress(p.recyclerView, 0);
        act(p, R.id.save);
        // Deleting the source after choosing Save but before confirming makes the copy fail at
        // confirmation. The failure text then shows in the screen's snackbar.
        a.delete();
        yes("Export Image");
        assertEquals("Export to Gallery failed", p.snackbar.view.getText().toString());
    }

    @Test
    public void cancelledExportAndDeleteChangeNothing() throws Exception {
        start();
        File a = file(new File(activity.getDir("imageDir", 0), "a.jpg"), 1);
        PrivateImagesFragment p = openPrivate(0);
        longPress(p.recyclerView, 0);
        act(p, R.id.save);
        answer("Export Image", BUTTON_NEGATIVE);
        // The SAVED folder itself must not exist, so Cancel did not even create the target.
        assertFalse(storage(SAVED).exists());
        longPress(p.recyclerView, 0);
        act(p, R.id.delete);
        answer("Delete Image", BUTTON_NEGATIVE);
        assertTrue(a.exists());
        // Cancel on the delete dialog also ends action mode.
        assertNull(p.actionMode);
    }
}
