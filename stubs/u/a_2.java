// Stand-in for camera-camera2-pipe's CameraAppComponent, written from its callers here.
package u;

/** The app-level camera component: the module built by {@code a}. */
public class a_2 {
    public final a0.a_2 a;

    public a_2(a0.a_2 module) {
        this.a = module;
    }

    /** The camera devices the module's pipe gives. */
    public d0.b_2 a() {
        return ((y.x_2) a.c).b();
    }
}
