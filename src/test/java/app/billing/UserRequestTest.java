/*
 * Checks that starting the app posts the device id to a local user server reached through the
 * "user_url" preference.
 */
package app.billing;

import android.preference.PreferenceManager;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.AppTestBase;
import userserver.UserServer;

public class UserRequestTest extends AppTestBase {

    @Test
    public void startPostsTheDeviceIdToTheUserServer() throws Exception {
        UserServer server = UserServer.start(0);
        try {
            // The preference and the id must be set before start(), because the post is sent from
            // onCreate.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("user_url", "http://localhost:" + server.port() + "/user").commit();
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID, "device 42");
            start();
            waitFor(() -> server.users().contains("device 42"));
        } finally {
            // Stops the server even when the wait times out.
            server.stop();
        }
    }
}
