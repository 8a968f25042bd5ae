// Plain stand-in for the ad service's com.google.android.gms.ads.AdRequest (obfuscated
// d.e.b.a.a.d_2) and its Builder (d_2.a). The ad service is not rebuilt: a request holds nothing.
package d.e.b.a.a;

public class d_2 {
    public static class a {
        public d_2 a() {
            return new d_2();
        }
    }
}
