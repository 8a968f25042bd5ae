// Stand-in for androidx.core.util.Pools.SimplePool (obfuscated c.h.h.d_2): a bounded stack of
// released instances.
package c.h.h;

public class d_2<T> implements b_2<T> {
    public Object[] pool;
    public int poolSize;

    public d_2(int maxPoolSize) {
        pool = new Object[maxPoolSize];
    }

    @SuppressWarnings("unchecked")
    @Override
    public T b() {
        if (poolSize == 0) {
            return null;
        }
        T instance = (T) pool[--poolSize];
        pool[poolSize] = null;
        return instance;
    }

    @Override
    public boolean a(T instance) {
        if (poolSize == pool.length) {
            return false;
        }
        pool[poolSize++] = instance;
        return true;
    }
}
