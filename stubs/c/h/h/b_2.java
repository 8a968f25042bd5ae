// Stand-in for androidx.core.util.Pools.Pool (obfuscated c.h.h.b_2): b = acquire, a = release.
package c.h.h;

public interface b_2<T> {
    T b();

    boolean a(T instance);
}
