// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy.
// The stand-in Glide keeps no cache, so a strategy is only a token.
package com.bumptech.glide.load.engine;

public abstract class DiskCacheStrategy {
    public static DiskCacheStrategy ALL = new DiskCacheStrategy() {
    };
}
