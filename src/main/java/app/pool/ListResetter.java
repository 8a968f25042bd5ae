/*
 * Clears a List when used as a FactoryPools Resetter before the list returns to its pool.
 */
package app.pool;

import java.util.List;

public class ListResetter
    implements FactoryPools.Resetter {
    @Override
    public void reset(Object list) {
        ((List) list).clear();
    }
}
