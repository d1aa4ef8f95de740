// Stand-in for camera-camera2-pipe's app-level Dagger component, written from its callers here.
package app.camera;

import sd.b_2;

/** The providers of the component's bindings; g_2 gives the camera device manager's provider. */
public class h_2 {
    public b_2 d, f, g_2, m, n, o, p, r, u, w, y, z, A;
}
