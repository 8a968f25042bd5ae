/*
 * Exercises reload and multi-select on the status images tab. act() fires an action the way the
 * action bar would, then waits for the tab's pendingAction field to reach 0. It then idles the
 * main looper before any assertion runs.
 */
package app.statussaver.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.igwe.privatestatussaver.R;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.Arrays;

import app.AppTestBase;

public class StatusImagesSelectionTest extends AppTestBase {
    StatusFragment tab;

    void images() {
        start();
        tab = (StatusFragment) activity.tabs[0];
    }

    void act(int id) throws InterruptedException {
        tab.actionCallback.onActionItemClicked(tab.actionMode, new RoboMenuItem(id));
        // The action is treated as finished only once pendingAction is 0. idle() then runs
        // whatever it posted to the UI.
        waitFor(() -> tab.pendingAction == 0);
        idle();
    }

    @Test
    public void pullDownReloads() throws Exception {
        File a = file(WHATSAPP + "a.jpg", 2);
        images();
        // b is created after the tab loaded, so it can only appear through the reload.
        File b = file(WHATSAPP + "b.jpg", 1);
        long t = SystemClock.uptimeMillis();
        // Down, move and up events at x 50, going from y 5 to 400, form a pull-down gesture on the
        // refresh layout. All three share one timestamp.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 5}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 400}}) {
            tab.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
        idle();
        // The reloaded list puts b, made with file() argument 1, ahead of a, made with 2.
        assertEquals(Arrays.asList(b, a), tab.allFiles);
    }

    @Test
    public void selectionSharesAndDeletesOrKeeps() throws Exception {
        File a = file(WHATSAPP + "a.jpg", 1);
        File b = file(WHATSAPP + "b.jpg", 2);
        images();
        longPress(tab.recyclerView, 0);
        // With action mode on, a plain tap adds the row to the selection.
        tap(tab.recyclerView, 1);
        assertEquals(Arrays.asList(a, b), tab.selectedFiles);
        act(R.id.share);
        assertNull(tab.actionMode);
        // The started activity is a chooser, and the real send intent sits in its EXTRA_INTENT.
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals(2, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        longPress(tab.recyclerView, 0);
        act(R.id.delete);
        // Negative keeps the file but still ends action mode.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(a.exists());
        assertNull(tab.actionMode);
        longPress(tab.recyclerView, 0);
        act(R.id.delete);
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertNull(tab.actionMode);
        assertEquals(Arrays.asList(b), tab.allFiles);
    }

    @Test
    public void markAllThenDeselectAll() throws Exception {
        file(WHATSAPP + "a.jpg", 1);
        file(WHATSAPP + "b.jpg", 2);
        images();
        longPress(tab.recyclerView, 0);
        // The first mark selects all and shows each row's check mark. A second mark clears the
        // selection and ends action mode.
        act(R.id.mark);
        assertEquals(2, tab.selectedFiles.size());
        assertEquals(View.VISIBLE, tab.recyclerView.getChildAt(1).findViewById(R.id.imageViewmark).getVisibility());
        act(R.id.mark);
        assertNull(tab.actionMode);
        // Clearing the selection must not drop any listed files.
        assertEquals(2, tab.allFiles.size());
        for (int i = 0; i < 2; i++) {
            assertNotEquals(View.VISIBLE, tab.recyclerView.getChildAt(i).findViewById(R.id.imageViewmark).getVisibility());
        }
    }
}
