// Stand-in for Play Billing's BillingHelper (obfuscated d.b.a.b.a): reads store bundles, logs.
package d.b.a.b;

import android.os.Bundle;
import android.util.Log;

public class a {
    public static String d(Bundle bundle, String tag) {
        return bundle.getString("DEBUG_MESSAGE", "");
    }

    public static int e(Bundle bundle, String tag) {
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    public static void f(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void g(String tag, String msg) {
        Log.w(tag, msg);
    }
}
