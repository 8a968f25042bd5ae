// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy (obfuscated d.c.a.m.m.k).
// The stand-in Glide keeps no cache, so a strategy is only a token.
package d.c.a.m.m;

public abstract class k {
    public static k a_4 = new k() {
    };
}
