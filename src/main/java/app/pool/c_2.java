package app.pool;

import java.util.List;

/**
 * Resetter for pooled lists: empties the list before it is pooled again. Any non-List object
 * throws ClassCastException.
 */
public class c_2
    implements FactoryPools.e {
    @Override
    public void a(Object list) {
        ((List) list).clear();
    }
}
