// Stand-in for Glide's com.bumptech.glide.util.pool.StateVerifier (obfuscated d.c.a.s.k.d_2) and
// its default implementation (b_2), whose flag a is isReleased.
package d.c.a.s.k;

public abstract class d_2 {
    public static class b_2 extends d_2 {
        public boolean a;
    }
}
