/*
 * Checks navigation from the main activity to outside links and secondary screens. The games tab
 * and its icons open web links, and settings opens privacy, feedback e-mail and About. How to use
 * closes on its back arrow, and each screen carries a banner ad. Started activities are read from
 * Robolectric's queue, so each click is checked right after it.
 */
package app.statussaver.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.igwe.privatestatussaver.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.AppTestBase;

public class ScreensTest extends AppTestBase {

    /**
     * getNextStartedActivity removes the intent from the queue, so each call checks one launch. An
     * intent with no data compares as the string "null".
     */
    void assertOpened(String action, String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(url, String.valueOf(intent.getData()));
    }

    @Test
    public void gamesTabAndIconsOpenTheGamesLinkInChrome() throws Exception {
        // An image must exist so the images tab has a row to long-press.
        file(WHATSAPP + "a.jpg", 1);
        start();
        StatusFragment images = (StatusFragment) activity.tabs[0];
        longPress(images.recyclerView, 0);
        assertNotNull(images.actionMode);
        activity.viewPager.setCurrentItem(2);
        idle();
        // Switching to tab 2 must end the images tab's action mode.
        assertNull(images.actionMode);
        // peek leaves the intent queued so assertOpened can consume the same launch. The package
        // check shows the link is pinned to one browser package.
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        assertEquals("com.android.chrome", intent.getPackage());
        // This first launch uses the built-in default link, since no preference is set yet.
        assertOpened(Intent.ACTION_VIEW, "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID");
        // Once a link is stored under the adsLink preference key, every game icon opens that link
        // instead.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(activity.getString(R.string.adsLink), "https://games.example/").commit();
        GamesFragment games = (GamesFragment) activity.tabs[2];
        for (View icon : new View[]{games.firstGameIcon, games.secondGameIcon, games.thirdGameIcon, games.fourthGameIcon}) {
            icon.performClick();
            assertOpened(Intent.ACTION_VIEW, "https://games.example/");
        }
    }

    @Test
    public void settingsOpenAboutPrivacyAndFeedback() {
        start();
        menu(R.id.settings);
        SettingsFragment settings = top();
        settings.privacyText.performClick();
        assertOpened(Intent.ACTION_VIEW, "https://statussaver.example/privacy-policy");
        settings.feedbackText.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real e-mail intent, whose MIME type is message/rfc822.
        assertEquals("message/rfc822", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent. The feedback click then ends in the no-client toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        settings.feedbackText.performClick();
        assertEquals("No email clients installed.", ShadowToast.getTextOfLatestToast());
        settings.aboutText.performClick();
        idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.swipe_containerf) instanceof AboutFragment);
    }

    @Test
    public void howToUseBackArrowGoesBack() {
        start();
        menu(R.id.how_to_use);
        HowToUseFragment howTo = top();
        // The back arrow is found as the ImageButton inside the screen's Toolbar.
        find(find(howTo.getView(), Toolbar.class), ImageButton.class).performClick();
        idle();
        assertFalse(howTo.isAdded());
        assertNull(top());
        // Back must pop only the fragment, not finish the activity.
        assertFalse(activity.isFinishing());
    }

    void assertAd(android.app.Fragment screen) {
        // Exactly one child view in the AdView is taken as the sign that its banner loaded.
        assertEquals(1, ((AdView) find(screen.getView(), AdView.class)).getChildCount());
    }

    @Test
    public void everyScreenLoadsItsBanner() {
        start();
        assertAd(activity.tabs[0]);
        // Tab 1 is selected before its banner is checked. Until then it may not be added, as the
        // main activity test allows.
        activity.viewPager.setCurrentItem(1);
        assertAd(activity.tabs[1]);
        for (int id : new int[]{R.id.gallery_images, R.id.gallery_videos, R.id.settings, R.id.how_to_use}) {
            menu(id);
            assertAd(top());
        }
        assertAd(openPrivate(0));
        assertAd(openPrivate(1));
    }
}
