package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.StateVerifier;

public final class FactoryPools
{
    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        StateVerifier getVerifier();
    }

    public static final class FactoryPool<T>
        implements Pools.Pool<T>
    {
        public final Pools.Pool<T> pool;
        public final Resetter<T> resetter;
        public final Factory<T> factory;

        @Override
        public final T acquire()
        {
            // Reuse a pooled instance first; the factory runs only when the pool returns null, and
            // each creation is logged at verbose level.
            Object obj = pool.acquire();
            if(obj == null){
                obj = factory.create();
                if(Log.isLoggable("FactoryPools", Log.VERBOSE))
                    Log.v("FactoryPools", "Created new " + obj.getClass());
            }
            // Acquire sets the flag on getVerifier()'s result to false and release sets it to true, so
            // the two paths must stay paired for every pooled Poolable.
            if(obj instanceof Poolable)
                ((StateVerifier.DefaultStateVerifier) ((Poolable)obj).getVerifier()).isReleased = false;
            return (T) obj;
        }

        @Override
        public final boolean release(T obj)
        {
            if(obj instanceof Poolable)
                ((StateVerifier.DefaultStateVerifier) ((Poolable)obj).getVerifier()).isReleased = true;
            // The resetter runs before the object goes back to the pool, so the next acquire() hands out
            // a reset instance.
            resetter.reset(obj);
            return pool.release(obj);
        }

        public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter)
        {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }
    }

    public interface Resetter<T> {
        public void reset(T t);
    }

    public static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>(){
        @Override
        public final void reset(Object obj){
            // nothing to reset
        }
    };

    public static <T extends Poolable> Pools.Pool<T> simple(int size, Factory<T> factory)
    {
        // Pool built from a SimplePool of the given size with the no-op EMPTY_RESETTER.
        return new FactoryPool(new Pools.SimplePool(size), factory, EMPTY_RESETTER);
    }


}
