// Stand-in for androidx.browser.customtabs.CustomTabColorSchemeParams: only its Builder, whose
// field mToolbarColor holds the toolbar colour (null when unset).
package androidx.browser.customtabs;

public class CustomTabColorSchemeParams {
    public static class Builder {
        public Integer mToolbarColor;
    }
}
