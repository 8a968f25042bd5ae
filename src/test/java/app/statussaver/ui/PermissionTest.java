/*
 * Checks the main activity's storage-permission flow when it starts without permissions. With no
 * rationale, it asks once for read and write under request code 1 and toasts the answer. With
 * rationale turned on, it asks nothing at first and shows four confirmation dialogs: OK requests
 * the permission and Cancel only closes the dialog.
 */
package app.statussaver.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.AppTestBase;

public class PermissionTest extends AppTestBase {

    @Test
    public void asksAtStartAndToastsTheAnswer() {
        startWithoutPermissions();
        // getLastRequestedPermission returns the latest requestPermissions call Robolectric
        // recorded, which here is the one made during start-up.
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)));
        // The answer is fed back by hand because Robolectric never replies to a request itself.
        // One grant result is enough for the toast to follow it.
        activity.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission GRANTED", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission DENIED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rationaleDialogsOkAsksCancelCloses() {
        for (String p : new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}) {
            // Marking both permissions as needing rationale makes the activity show dialogs
            // instead of requesting straight away, which the null request below confirms.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        startWithoutPermissions();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        assertEquals(4, dialogs.size()); // images read, write; videos read, write
        for (int i = 0; i < 4; i++) {
            AlertDialog d = (AlertDialog) dialogs.get(i);
            assertEquals("Permission needed", shadowOf(d).getTitle().toString());
            PermissionsRequest before = shadowOf(activity).getLastRequestedPermission();
            // Even-indexed dialogs get OK and odd ones get Cancel, so each read/write pair is
            // tried both ways.
            d.getButton(i % 2 == 0 ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            PermissionsRequest after = shadowOf(activity).getLastRequestedPermission();
            if (i % 2 == 0) {
                // A new request object shows that OK called requestPermissions with the same code
                // 1 as the start-up path.
                assertNotSame(before, after);
                assertEquals(1, after.requestCode);
            } else {
                // Cancel must leave the last recorded request untouched and dismiss the dialog.
                assertSame(before, after);
                assertFalse(d.isShowing());
            }
        }
    }
}
