// Stand-in for camera-camera2-pipe's surface graph, written from its callers here.
package c0;

/** v: the lock shared by surface graphs; r: the surfaces by stream. */
public final class i0_2 {
    public static final Object v = new Object();
    public final ze.f_2 r = new ze.f_2();
    public final Object[] parts;

    public i0_2(Object... parts) {
        this.parts = parts;
    }
}
