// Stand-in for androidx.browser.customtabs.CustomTabColorSchemeParams: only its Builder, whose
// field a holds the toolbar colour (null when unset).
package androidx.browser.customtabs;

public class CustomTabColorSchemeParams {
    public static class Builder {
        public Integer a;
    }
}
