// Stand-in for androidx.core.content.ContextCompat (obfuscated c.h.c.a).
package c.h.c;

import android.content.Context;
import android.os.Process;

public class a {
    // checkSelfPermission: PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for this process.
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    // getColor
    public static int b(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
