/*
 * Tests FactoryPools. A pool of capacity 1 hands back a released item and calls its factory once
 * the pool is empty. It marks items released while they are pooled and refuses a release when
 * full. A FactoryPool with ListResetter clears a list when it is released and hands the same list
 * out again.
 */
package app.pool;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.StateVerifier;

import java.util.ArrayList;
import java.util.List;

/** Robolectric for android.util.Log, which FactoryPools calls. */
@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    /**
     * The pool sets and clears isReleased on this verifier, which lets the test watch each item's
     * state.
     */
    static class Item implements FactoryPools.Poolable {
        StateVerifier.DefaultStateVerifier state = new StateVerifier.DefaultStateVerifier();

        public StateVerifier getVerifier() {
            return state;
        }
    }

    @Test
    public void poolReusesReleasedItemsAndMarksThem() {
        List<Item> made = new ArrayList<>();
        // Records every item the factory makes, so the test can count creations.
        Pools.Pool<Item> pool = FactoryPools.simple(1, () -> {
            Item item = new Item();
            made.add(item);
            return item;
        });
        Item first = pool.acquire();
        assertFalse(first.state.isReleased);
        // The pool is empty, so it accepts the item.
        assertTrue(pool.release(first));
        assertTrue(first.state.isReleased);
        // The same object comes back, and its released flag is cleared again.
        assertSame(first, pool.acquire());
        assertFalse(first.state.isReleased);
        // The pool is now empty, so the factory makes a second item; made has two entries.
        Item second = pool.acquire();
        assertNotSame(first, second);
        assertEquals(2, made.size());
        assertTrue(pool.release(first));
        // The pool's only slot already holds first, so second is refused.
        assertFalse(pool.release(second));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void listResetterClearsListsAndRefusesOthers() {
        FactoryPools.FactoryPool<List<String>> pool = new FactoryPools.FactoryPool<>(new Pools.SimplePool<>(1), ArrayList::new, new ListResetter());
        List<String> list = pool.acquire();
        list.add("x");
        // The reset runs on release, so the list is empty before anyone takes it again.
        pool.release(list);
        assertTrue(list.isEmpty());
        assertSame(list, pool.acquire());
        assertThrows(ClassCastException.class, () -> new ListResetter().reset("not a list"));
    }
}
