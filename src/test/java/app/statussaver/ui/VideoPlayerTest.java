/*
 * Checks the video player opened from the status videos tab. It receives the tab's whole list,
 * plays the tapped file, saves and shares it, and steps through the list with the media
 * controller's next and previous buttons. When the activity is recreated, the player comes back
 * with the image viewer above it.
 */
package app.statussaver.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import app.AppTestBase;

public class VideoPlayerTest extends AppTestBase {
    VideoPlayerFragment player;

    /**
     * Also asserts the player got the same list as the tab, which next and previous step through.
     */
    VideoPlayerFragment open(int position) {
        start();
        activity.viewPager.setCurrentItem(1);
        idle();
        StatusVideosFragment tab = (StatusVideosFragment) activity.tabs[1];
        tap(tab.recyclerView, position);
        player = top();
        assertEquals(tab.allFiles, player.videoFiles);
        return player;
    }

    void playing(File f) {
        assertEquals(f, player.currentFile);
        // Robolectric's VideoView shadow records the URI string it was given, here the plain
        // absolute path.
        assertEquals(f.getAbsolutePath(), shadowOf(player.videoView).getVideoURIString());
    }

    @Test
    public void playsTheTappedVideoAndSavesAndSharesIt() throws Exception {
        file(WHATSAPP + "a.mp4", 1);
        File b = file(WHATSAPP + "b.mp4", 2);
        open(1);
        playing(b);
        player.downloadButton.performClick();
        assertEquals(b.length(), storage(SAVED + "b.mp4").length());
        player.shareButton.performClick();
        File copy = storage("/.WStatus Saver/b.mp4");
        assertEquals(b.length(), copy.length());
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(b.length(), read(sent.getParcelableExtra(Intent.EXTRA_STREAM)).length);
    }

    @Test
    public void nextAndPreviousMoveThroughTheTappedList() throws Exception {
        File a = file(WHATSAPP + "a.mp4", 1);
        File b = file(WHATSAPP + "b.mp4", 2);
        // c is in the BUSINESS folder, so it comes after both WHATSAPP videos in the list.
        File c = file(BUSINESS + "c.mp4", 1);
        open(1);
        // The controller and its next and previous listeners are private framework fields. They
        // are read by reflection and called with a null view.
        Object controller = ReflectionHelpers.getField(player.videoView, "mMediaController");
        View.OnClickListener next = ReflectionHelpers.getField(controller, "mNextListener");
        View.OnClickListener prev = ReflectionHelpers.getField(controller, "mPrevListener");
        // Next stops at the last item, c, and previous stops at the first, a, with no wrap-around.
        next.onClick(null);
        playing(c);
        next.onClick(null);
        playing(c);
        prev.onClick(null);
        playing(b);
        prev.onClick(null);
        playing(a);
        prev.onClick(null);
        playing(a);
        next.onClick(null);
        playing(b);
    }

    @Test
    public void playerAndViewerComeBackWhenTheActivityIsMadeAnew() throws Exception {
        File image = file(WHATSAPP + "a.jpg", 1);
        file(WHATSAPP + "a.mp4", 1);
        File b = file(WHATSAPP + "b.mp4", 2);
        open(1);
        // Tapping image 0 on tab 0 stacks the image viewer above the open player.
        tap(((StatusFragment) activity.tabs[0]).recyclerView, 0);
        // recreate() rebuilds the activity, so activity is refreshed from the controller before
        // use.
        controller.recreate();
        activity = controller.get();
        idle();
        StatusViewFragment viewer = top();
        assertEquals(image, viewer.mediaFiles.get(viewer.viewPager.getCurrentItem()));
        // Back removes the viewer and reveals the restored player, still on b.
        activity.onBackPressed();
        idle();
        assertEquals(b, ((VideoPlayerFragment) top()).currentFile);
    }
}
