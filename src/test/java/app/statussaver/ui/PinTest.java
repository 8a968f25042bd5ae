/*
 * Drives the PIN screens from the options menu, with the PIN kept in default shared preferences as
 * a "pass" flag plus a "pass1" string. Setting a PIN stores it and swaps in the unlock screen. A
 * correct PIN offers a choice between private videos and images. Changing the PIN checks the old
 * one first.
 */
package app.statussaver.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.igwe.privatestatussaver.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.AppTestBase;

public class PinTest extends AppTestBase {

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    Fragment in(int id) {
        return activity.getFragmentManager().findFragmentById(id);
    }

    void pin1234() {
        // commit() writes synchronously, so the PIN is stored before the next menu tap reads it.
        prefs().edit().putBoolean("pass", true).putString("pass1", "1234").commit();
    }

    @Test
    public void setPinStoresItAndLeadsToUnlock() {
        start();
        menu(R.id.private_folder);
        SetPinFragment set = top();
        enterPin(set.getView(), "4321");
        assertTrue(prefs().getBoolean("pass", false));
        assertEquals("4321", prefs().getString("pass1", null));
        assertTrue(in(R.id.lock) instanceof UnlockFragment);
    }

    @Test
    public void unlockChecksPinAndOpensTheChosenFolder() {
        start();
        pin1234();
        menu(R.id.private_folder);
        UnlockFragment unlock = top();
        enterPin(unlock.getView(), "111");
        unlock.pinLockView.getChildAt(0).performClick(); // the last "1", not idled: the shake still runs
        assertNotNull(unlock.indicatorDots.getAnimation());
        assertEquals("Incorrect Password, try again!", ShadowToast.getTextOfLatestToast());
        // A wrong PIN must not open the Select Action dialog.
        assertNull(dialog());
        enterPin(unlock.getView(), "1234");
        assertEquals("Select Action", shadowOf(dialog()).getTitle());
        // Item 1 opens private videos and item 0 opens private images, both in the unlock0
        // container.
        shadowOf(dialog()).clickOnItem(1);
        idle();
        assertTrue(in(R.id.unlock0) instanceof PrivateVideosFragment);
        // The PIN is entered again to get a fresh Select Action dialog for the images choice.
        enterPin(unlock.getView(), "1234");
        shadowOf(dialog()).clickOnItem(0);
        idle();
        assertTrue(in(R.id.unlock0) instanceof PrivateImagesFragment);
    }

    @Test
    public void changePinAsksTheOldOne() {
        start();
        pin1234();
        menu(R.id.change_pin);
        PinLockFragment change = top();
        enterPin(change.getView(), "9999");
        assertEquals("Incorrect Password, try again!", ShadowToast.getTextOfLatestToast());
        // A wrong old PIN must leave unlock01 empty, so no new-PIN screen appears.
        assertNull(in(R.id.unlock01));
        enterPin(change.getView(), "1234");
        // Once the old PIN matches, the new-PIN screen in unlock01 takes 5678 and overwrites
        // pass1.
        enterPin(in(R.id.unlock01).getView(), "5678");
        assertEquals("5678", prefs().getString("pass1", null));
    }
}
