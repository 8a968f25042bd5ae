// Stand-in for androidx.browser.customtabs.CustomTabsIntent and its
// Builder: a VIEW intent marked as a custom-tabs intent, carrying the toolbar colour.
package androidx.browser.customtabs;

import android.content.Intent;
import android.os.Bundle;

public class CustomTabsIntent {
    public Intent intent;

    public CustomTabsIntent(Intent intent) {
        this.intent = intent;
    }

    public static class Builder {
        public CustomTabColorSchemeParams.Builder mDefaultColorSchemeBuilder = new CustomTabColorSchemeParams.Builder();

        /**
         * build adds only the session and toolbar-colour extras, while the library's build also
         * writes further extras.
         */
        public CustomTabsIntent build() {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extras);
            if (mDefaultColorSchemeBuilder.mToolbarColor != null) {
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", mDefaultColorSchemeBuilder.mToolbarColor.intValue());
            }
            return new CustomTabsIntent(intent);
        }
    }
}
