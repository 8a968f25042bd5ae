/*
 * Checks the status images tab in three ways: which files from the four status folders it lists
 * and in what order, opening an image in the viewer to save and share it, and saving or hiding a
 * selection. Hiding copies the image into the private imageDir.
 */
package app.statussaver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.igwe.privatestatussaver.R;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.Arrays;

import app.AppTestBase;

public class StatusImagesTest extends AppTestBase {

    @Test
    public void listsTheFourFoldersImagesNewestFirst() throws Exception {
        File old = file(WHATSAPP + "old.jpg", 30);
        File recent = file(WHATSAPP + "recent.png", 1);
        file(WHATSAPP + "clip.mp4", 2);
        File business = file(BUSINESS + "b.jpg", 5);
        File yo = file(YO + "y.jpg", 5);
        File gb = file(GB + "g.png", 5);
        start();
        StatusFragment tab = (StatusFragment) activity.tabs[0];
        // The .mp4 is left out. The WHATSAPP folder's images come first in file() argument order,
        // then one image each from BUSINESS, YO and GB.
        assertEquals(Arrays.asList(recent, old, business, yo, gb), tab.allFiles);
        // Five child rows show that every listed file was bound to a view.
        assertEquals(5, tab.recyclerView.getChildCount());
    }

    @Test
    public void tappingAnImageOpensItAndDownloadSavesIt() throws Exception {
        File image = file(WHATSAPP + "a.jpg", 1);
        start();
        StatusFragment tab = (StatusFragment) activity.tabs[0];
        tap(tab.recyclerView, 0);
        StatusViewFragment viewer = top();
        // The viewer's pager is positioned on the tapped image.
        assertEquals(image, viewer.mediaFiles.get(viewer.viewPager.getCurrentItem()));
        viewer.downloadButton.performClick();
        viewer.shareButton.performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The shared stream is read back and must match the source file's length.
        assertEquals(image.length(), read(shared.getParcelableExtra(Intent.EXTRA_STREAM)).length);
        menu(R.id.gallery_images);
        // The copy saved by the download button then appears in the gallery images screen.
        assertEquals(Arrays.asList(storage(SAVED + "a.jpg")), ((GalleryFragment) top()).mFiles);
    }

    @Test
    public void selectionSavesAndHidesInPrivate() throws Exception {
        File image = file(WHATSAPP + "a.jpg", 1);
        file(WHATSAPP + "b.jpg", 2);
        start();
        StatusFragment tab = (StatusFragment) activity.tabs[0];
        longPress(tab.recyclerView, 0);
        assertEquals(Arrays.asList(image), tab.selectedFiles);
        tab.actionCallback.onActionItemClicked(tab.actionMode, new RoboMenuItem(R.id.save));
        // The test waits until actionMode is null, taken as the end of the save.
        waitFor(() -> tab.actionMode == null);
        assertTrue(storage(SAVED + "a.jpg").exists());
        longPress(tab.recyclerView, 0);
        tab.actionCallback.onActionItemClicked(tab.actionMode, new RoboMenuItem(R.id.private_3));
        waitFor(() -> tab.actionMode == null);
        // Hiding copies the image into imageDir under the same name with non-empty content.
        assertTrue(new File(activity.getDir("imageDir", 0), "a.jpg").length() > 0);
    }
}
