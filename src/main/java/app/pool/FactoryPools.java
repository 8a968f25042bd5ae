package app.pool;

import android.util.Log;

public final class FactoryPools
{
    public interface b_2<T> {
        T a();
    }

    public interface d_2 {
        d.c.a.s.k.d_2 q();
    }

    public static final class c_2<T>
        implements c.h.h.b_2<T>
    {
        public final c.h.h.b_2<T> c;
        public final e<T> b;
        public final b_2<T> a_4;

        @Override
        public final T b()
        {
            // Reuse a pooled instance first; the factory runs only when the pool returns null, and
            // each creation is logged at verbose level.
            Object obj = (Object) c.b();
            if(obj == null){
                obj = a_4.a();
                if(Log.isLoggable("FactoryPools", 2))
                    Log.v("FactoryPools", (new StringBuilder()).append("Created new ").append(((Object) (obj)).getClass()).toString());
            }
            // Acquire sets the flag on q()'s result to false and release sets it to true, so the
            // two paths must stay paired for every pooled d_2.
            if(obj instanceof d_2)
                ((d.c.a.s.k.d_2.b_2) ((d_2)obj).q()).a = false;
            return (T) obj;
        }

        @Override
        public final boolean a(T obj)
        {
            if(obj instanceof d_2)
                ((d.c.a.s.k.d_2.b_2) ((d_2)obj).q()).a = true;
            // The resetter runs before the object goes back to the pool, so the next b() hands out
            // a reset instance.
            b.a(obj);
            return c.a(obj);
        }

        public c_2(c.h.h.b_2<T> pool, b_2<T> factory, e<T> resetter)
        {
            c = pool;
            a_4 = factory;
            b = resetter;
        }
    }

    public interface e<T> {
        public void a(T t);
    }

    public static final e<Object> a_4 = new e<Object>(){
        @Override
        public final void a(Object obj){
            // nothing to reset
        }
    };

    public static <T extends d_2> c.h.h.b_2<T> a(int i, b_2<T> factory)
    {
        // Pool built from c.h.h.d_2(i) with the no-op resetter a_4.
        Object obj = new c_2((c.h.h.b_2)(new c.h.h.d_2(i)), factory, a_4);
        return ((c.h.h.b_2) (obj));
    }


}
