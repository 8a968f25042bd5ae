// Stand-in for Glide's com.bumptech.glide.util.pool.StateVerifier and its default
// implementation, whose flag isReleased FactoryPools sets.
package com.bumptech.glide.util.pool;

public abstract class StateVerifier {
    public static class DefaultStateVerifier extends StateVerifier {
        public boolean isReleased;
    }
}
