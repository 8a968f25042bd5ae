/*
 * Checks the main activity right after start. It has three tabs in a fixed order, with tab 0
 * selected, shown and recorded in shownTab, while tab 1 is not visible. Its options menu holds
 * settings and private-folder items.
 */
package com.example.whatsapp1.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.igwe.privatestatussaver.R;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenu;

import app.AppTestBase;
import app.statussaver.ui.GamesFragment;
import app.statussaver.ui.StatusFragment;
import app.statussaver.ui.StatusVideosFragment;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsWithThreeTabsAndTheStatusImagesShowing() {
        start();
        assertTrue(activity.tabs[0] instanceof StatusFragment);
        assertTrue(activity.tabs[1] instanceof StatusVideosFragment);
        assertTrue(activity.tabs[2] instanceof GamesFragment);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertSame(activity.tabs[0], activity.shownTab);
        assertTrue(activity.tabs[0].getView().isShown());
        // Tab 1 passes whether it is not added at all or is added but hidden.
        assertFalse(activity.tabs[1].isAdded() && activity.tabs[1].getView().isShown());
        RoboMenu menu = new RoboMenu(activity);
        // A RoboMenu lets onCreateOptionsMenu inflate into a plain in-memory menu.
        activity.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.settings));
        assertNotNull(menu.findItem(R.id.private_folder));
    }
}
