/*
 * Drives the saved-videos gallery through the UI. Videos and gifs from the saved folder are listed
 * newest first, and the jpg is left out. Tapping one opens the player, whose button copies the
 * file into the private imageDir. Selection mode hides, shares, selects all, and deletes after a
 * confirm dialog.
 */
package app.statussaver.ui;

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

public class GalleryVideosTest extends AppTestBase {

    VideoGalleryFragment open() {
        start();
        menu(R.id.gallery_videos);
        return top();
    }

    void act(VideoGalleryFragment g, int id) {
        g.actionModeCallback.onActionItemClicked(g.actionMode, new RoboMenuItem(id));
    }

    /**
     * Files hidden so far, read straight from the private folder.
     */
    File[] hidden() {
        return activity.getDir("imageDir", 0).listFiles();
    }

    @Test
    public void listsSavedVideosNewestFirstAndThePlayerHidesOne() throws Exception {
        File old = file(SAVED + "old.mp4", 9);
        // The gif counts as a video and, being newest, is listed first.
        File gif = file(SAVED + "new.gif", 1);
        file(SAVED + "image.jpg", 2);
        VideoGalleryFragment g = open();
        assertEquals(Arrays.asList(gif, old), g.videoFiles);
        tap(g.videoRecyclerView, 1);
        VideoPlayerFragment player = top();
        assertEquals("videogallery", player.mode);
        assertEquals(old, player.currentFile);
        player.downloadButton.performClick();
        assertEquals(1, hidden().length);
        // The copy keeps the .mp4 extension and the size, though its name may differ from the
        // source.
        assertTrue(hidden()[0].getName().endsWith(".mp4") && hidden()[0].length() == old.length());
    }

    @Test
    public void selectionHidesSharesMarksAllAndDeletes() throws Exception {
        File a = file(SAVED + "a.mp4", 1);
        File b = file(SAVED + "b.mp4", 2);
        VideoGalleryFragment g = open();
        longPress(g.videoRecyclerView, 0);
        // Hiding position 0, the newer file a, makes one copy in imageDir.
        act(g, R.id.private_3);
        waitFor(() -> g.actionMode == null);
        assertEquals(1, hidden().length);
        longPress(g.videoRecyclerView, 1);
        // Long press on position 1 selects b, the older file.
        assertEquals(Arrays.asList(b), g.selectedFiles);
        act(g, R.id.share);
        waitFor(() -> g.actionMode == null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        longPress(g.videoRecyclerView, 0);
        act(g, R.id.mark);
        assertEquals(Arrays.asList(a, b), g.selectedFiles);
        idle();
        longPress(g.videoRecyclerView, 1);
        assertEquals(Arrays.asList(a), g.selectedFiles);
        assertEquals(Arrays.asList(a, b), g.videoFiles);
        act(g, R.id.delete);
        // The confirm dialog here has the same "Delete Image" title as in the images gallery.
        answer("Delete Image", BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertEquals(Arrays.asList(b), g.videoFiles);
    }
}
