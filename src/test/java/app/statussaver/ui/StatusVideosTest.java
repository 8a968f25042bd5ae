/*
 * Checks the status videos tab, reached by paging to tab 1. It lists .mp4 and .gif files from the
 * four folders and empties the .WStatus Saver share folder on load. Its selection actions save,
 * share, hide and delete. act() waits for pendingAction to return to 0 and then idles, as on the
 * images tab.
 */
package app.statussaver.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.igwe.privatestatussaver.R;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.Arrays;

import app.AppTestBase;

public class StatusVideosTest extends AppTestBase {
    StatusVideosFragment tab;

    void videos() {
        start();
        // tabs[1] is read only after paging to it and idling, so its view and list exist when
        // used.
        activity.viewPager.setCurrentItem(1);
        idle();
        tab = (StatusVideosFragment) activity.tabs[1];
    }

    void act(int id) throws InterruptedException {
        tab.actionModeCallback.onActionItemClicked(tab.actionMode, new RoboMenuItem(id));
        waitFor(() -> tab.pendingAction == 0);
        idle();
    }

    @Test
    public void listsVideosNewestFirstAndEmptiesShareFolder() throws Exception {
        File old = file(WHATSAPP + "old.mp4", 30);
        File gif = file(WHATSAPP + "new.gif", 1);
        file(WHATSAPP + "pic.jpg", 2);
        file(WHATSAPP + "notes.txt", 2);
        File business = file(BUSINESS + "b.mp4", 5);
        File yo = file(YO + "y.mp4", 5);
        File gb = file(GB + "g.mp4", 5);
        // This file sits in the share folder, and the test expects it gone once the tab has
        // loaded.
        File shared = file("/.WStatus Saver/s.mp4", 1);
        videos();
        // The .jpg and .txt are left out. new.gif (argument 1) precedes old.mp4 (30), followed by
        // the other three folders.
        assertEquals(Arrays.asList(gif, old, business, yo, gb), tab.allFiles);
        assertEquals(5, tab.recyclerView.getChildCount());
        assertFalse(shared.exists());
    }

    @Test
    public void selectionSavesSharesHidesAndDeletes() throws Exception {
        File a = file(WHATSAPP + "a.mp4", 1);
        File b = file(WHATSAPP + "b.mp4", 2);
        videos();
        longPress(tab.recyclerView, 0);
        act(R.id.mark);
        assertEquals(Arrays.asList(a, b), tab.selectedFiles);
        act(R.id.save);
        assertNull(tab.actionMode);
        // After save, action mode ends and no row keeps its check mark.
        assertTrue(storage(SAVED + "a.mp4").exists() && storage(SAVED + "b.mp4").exists());
        for (int i = 0; i < 2; i++) {
            assertNotEquals(View.VISIBLE, tab.recyclerView.getChildAt(i).findViewById(R.id.videoViewmark).getVisibility());
        }

        longPress(tab.recyclerView, 1);
        // Share copies the selected video into .WStatus Saver and sends a URI to that copy with
        // read permission granted.
        act(R.id.share);
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals(1, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        Uri uri = (Uri) sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        assertEquals(b.length(), read(uri).length);
        assertTrue(uri.getPath().contains(".WStatus Saver"));
        assertNotEquals(0, sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A second share sends only the newly selected a, copied into the same share folder.
        longPress(tab.recyclerView, 0);
        act(R.id.share);
        sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(1, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertEquals(storage("/.WStatus Saver/a.mp4").getPath(), ((Uri) sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0)).getPath());

        longPress(tab.recyclerView, 1);
        // Hiding b leaves exactly one file in imageDir, with b's length.
        act(R.id.private_3);
        File[] hidden = activity.getDir("imageDir", 0).listFiles();
        assertEquals(1, hidden.length);
        assertEquals(b.length(), hidden[0].length());

        longPress(tab.recyclerView, 0);
        act(R.id.delete);
        // After confirming, a is gone from disk and from allFiles.
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertNull(tab.actionMode);
        assertEquals(Arrays.asList(b), tab.allFiles);
    }
}
