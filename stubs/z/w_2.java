// Stand-in for camera-camera2-pipe's camera graph source (its pipe, controller and the controllers it made), written from its callers here.
package z;

import java.util.ArrayList;
import java.util.List;

public class w_2 {
    /** The camera pipe. */
    public final y.x_2 c;
    /** The camera device manager. */
    public final DeviceManager d;
    /** The component factory. */
    public final rc.c_2 e;
    /** Guards {@link #g_2}. */
    public final Object f = new Object();
    /** The controllers made so far. */
    public final List<Object> g_2 = new ArrayList<>();

    public w_2(y.x_2 pipe, DeviceManager controller, rc.c_2 factory) {
        this.c = pipe;
        this.d = controller;
        this.e = factory;
    }
}
