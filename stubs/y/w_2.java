// Stand-in for camera-pipe's thread config, written from its callers here.
package y;

/** The executor camera-pipe work is dispatched on, and the mask of default thread settings. */
public class w_2 {
    public final p0.h_2 a;
    public final int b;

    public w_2(p0.h_2 dispatcher, int defaultsMask) {
        this.a = dispatcher;
        this.b = defaultsMask;
    }
}
