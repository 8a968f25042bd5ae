package app.pool;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Robolectric for android.util.Log, which FactoryPools calls. */
@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    static class Item implements FactoryPools.d_2 {
        d.c.a.s.k.d_2.b_2 state = new d.c.a.s.k.d_2.b_2();

        public d.c.a.s.k.d_2 q() {
            return state;
        }
    }

    @Test
    public void poolReusesReleasedItemsAndMarksThem() {
        List<Item> made = new ArrayList<>();
        c.h.h.b_2<Item> pool = FactoryPools.a(1, () -> {
            Item item = new Item();
            made.add(item);
            return item;
        });
        Item first = pool.b();
        assertFalse(first.state.a);
        assertTrue(pool.a(first));
        assertTrue(first.state.a);
        assertSame(first, pool.b());
        assertFalse(first.state.a);
        Item second = pool.b();
        assertNotSame(first, second);
        assertEquals(2, made.size());
        assertTrue(pool.a(first));
        assertFalse(pool.a(second));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void listResetterClearsListsAndRefusesOthers() {
        FactoryPools.c_2<List<String>> pool = new FactoryPools.c_2<>(new c.h.h.d_2<>(1), ArrayList::new, new c_2());
        List<String> list = pool.b();
        list.add("x");
        pool.a(list);
        assertTrue(list.isEmpty());
        assertSame(list, pool.b());
        assertThrows(ClassCastException.class, () -> new c_2().a("not a list"));
    }
}
