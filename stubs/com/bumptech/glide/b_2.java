// Stand-in for Glide's Glide (the instance its registry is built for), written from its callers here.
package com.bumptech.glide;

/** Glide's bitmap pool {@code o}, array pool {@code r} and context {@code q_3}. */
public class b_2 {
    public final recycle.BitmapStore o;
    public final recycle.BufferStore r;
    public final e_2 q_3;

    public b_2(recycle.BitmapStore bitmapPool, recycle.BufferStore arrayPool, e_2 glideContext) {
        this.o = bitmapPool;
        this.r = arrayPool;
        this.q_3 = glideContext;
    }
}
