// Stand-in for Media3's MediaSourceEventListener.EventDispatcher, written from its callers here.
package i4;

/** Sends a media source's events for window a and media period b to its listeners. */
public class q0_2 {
    /**
     * Unlike Media3, no listeners are kept here.
     */
    public final int a;
    public final k0_2 b;

    public q0_2(int windowIndex, k0_2 mediaPeriodId) {
        this.a = windowIndex;
        this.b = mediaPeriodId;
    }
}
