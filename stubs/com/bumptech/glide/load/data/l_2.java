// Stand-in for Glide's InputStreamRewinder.Factory, written from its callers here.
package com.bumptech.glide.load.data;

/** Makes stream rewinders that buffer with arrays from {@code pool}. */
public class l_2 {
    public final recycle.BufferStore pool;

    public l_2(recycle.BufferStore pool) {
        this.pool = pool;
    }
}
