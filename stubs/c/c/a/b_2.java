// Stand-in for androidx.browser.customtabs.CustomTabsIntent (obfuscated c.c.a.b_2) and its
// Builder (b_2.a): a VIEW intent marked as a custom-tabs intent, carrying the toolbar colour.
package c.c.a;

import android.content.Intent;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabColorSchemeParams;

public class b_2 {
    public Intent a;

    public b_2(Intent intent) {
        a = intent;
    }

    public static class a {
        public CustomTabColorSchemeParams.Builder b = new CustomTabColorSchemeParams.Builder();

        public b_2 a() {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extras);
            if (b.a != null) {
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", b.a.intValue());
            }
            return new b_2(intent);
        }
    }
}
