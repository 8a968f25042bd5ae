// Stand-in for androidx.core.app.ActivityCompat (obfuscated c.h.b.a).
package c.h.b;

import android.app.Activity;

public class a {
    // requestPermissions
    public static void e(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    // shouldShowRequestPermissionRationale
    public static boolean f(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
