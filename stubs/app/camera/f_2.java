// Stand-in for camera-camera2-pipe's camera graph Dagger component, written from its callers here.
package app.camera;

import sd.b_2;

/** a: the graph module (config n, metadata o); g: the controller provider; the rest: binding providers. */
public class f_2 {
    public g7.c_2 a;
    public oe.k_2 g;
    public b_2 b, c, d, e, f, h, i, j, k, l, m, n, o, p, q, r;
}
