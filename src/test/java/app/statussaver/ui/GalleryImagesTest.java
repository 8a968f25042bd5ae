/*
 * Drives the saved-images gallery through the UI. Images in the saved folder are listed newest
 * first, and videos are left out. Tapping one opens a viewer whose buttons copy it into the
 * private imageDir and start a share. A long press starts selection mode, whose actions share,
 * hide, select all, or delete after a confirm dialog.
 */
package app.statussaver.ui;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.igwe.privatestatussaver.R;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.Arrays;

import app.AppTestBase;

public class GalleryImagesTest extends AppTestBase {

    GalleryFragment open() {
        start();
        menu(R.id.gallery_images);
        return top();
    }

    void act(GalleryFragment g, int id) {
        // Calls the action-mode callback directly, as a tap on a toolbar action would.
        g.mActionModeCallback.onActionItemClicked(g.mActionMode, new RoboMenuItem(id));
    }

    @Test
    public void listsSavedImagesNewestFirstAndTheViewerHidesAndShares() throws Exception {
        // Ages of 9, 1 and 2 minutes set the order; the mp4 has to be left out of the image list.
        File old = file(SAVED + "old.jpg", 9);
        File recent = file(SAVED + "recent.png", 1);
        file(SAVED + "clip.mp4", 2);
        GalleryFragment g = open();
        assertEquals(Arrays.asList(recent, old), g.mFiles);
        // Position 1 is old.jpg, the older of the two listed images.
        tap(g.Image_recyclerview, 1);
        StatusViewFragment viewer = top();
        assertEquals("galleryimage", viewer.mediaType);
        assertEquals(old, viewer.mediaFiles.get(viewer.viewPager.getCurrentItem()));
        viewer.downloadButton.performClick();
        // Hiding copies the file under its own name into imageDir.
        assertTrue(new File(activity.getDir("imageDir", 0), "old.jpg").length() > 0);
        viewer.shareButton.performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void selectionSharesHidesMarksAllAndDeletes() throws Exception {
        File a = file(SAVED + "a.jpg", 1);
        File b = file(SAVED + "b.jpg", 2);
        GalleryFragment g = open();
        longPress(g.Image_recyclerview, 1);
        // Long press on position 1 selects b, the older file.
        assertEquals(Arrays.asList(b), g.selectedFiles);
        act(g, R.id.share);
        // Share and hide finish asynchronously and end selection mode.
        waitFor(() -> g.mActionMode == null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        longPress(g.Image_recyclerview, 1);
        act(g, R.id.private_3);
        waitFor(() -> g.mActionMode == null);
        assertTrue(new File(activity.getDir("imageDir", 0), "b.jpg").length() > 0);
        longPress(g.Image_recyclerview, 0);
        act(g, R.id.mark);
        // Select all adds files in list order.
        assertEquals(Arrays.asList(a, b), g.selectedFiles);
        idle();
        // A long press on an item that is already selected unticks it.
        longPress(g.Image_recyclerview, 1);
        assertEquals(Arrays.asList(a), g.selectedFiles);
        // The list does not change until the delete is confirmed.
        assertEquals(Arrays.asList(a, b), g.mFiles);
        act(g, R.id.delete);
        answer("Delete Image", BUTTON_POSITIVE);
        assertFalse(a.exists());
        // The deleted file also leaves the list.
        assertEquals(Arrays.asList(b), g.mFiles);
    }

    @Test
    public void cancelledDeleteKeepsFilesAndUntickingTheLastEndsSelection() throws Exception {
        File a = file(SAVED + "a.jpg", 1);
        GalleryFragment g = open();
        longPress(g.Image_recyclerview, 0);
        act(g, R.id.delete);
        answer("Delete Image", BUTTON_NEGATIVE);
        assertTrue(a.exists());
        // Cancelling the delete also ends selection mode.
        assertNull(g.mActionMode);
        longPress(g.Image_recyclerview, 0);
        // A tap on the only selected item unticks it, which ends the mode.
        tap(g.Image_recyclerview, 0);
        assertNull(g.mActionMode);
        assertTrue(g.selectedFiles.isEmpty());
    }
}
