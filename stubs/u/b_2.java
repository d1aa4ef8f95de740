// Stand-in for camera-camera2-pipe's use-case camera Dagger component, written from its callers here.
package u;



/** a: the camera config (id in o_2); b: the use-case module; z: the controls provider; the rest: binding providers. */
public class b_2 {
    public ke.a_2 a;
    public g7.l_2 b;
    public oe.k_2 z;
    public sd.b_2 d, e, f, g, h, i_2, j, k, l, m, n, o, p, q, r_3, s, t_3, u, v, w, x, y, A, B, C, D, E, F, G, H, I;
    public t.j_2 encoderProfiles;
    public r.l_2 zoomCompat;

    public t.j_2 a() {
        return encoderProfiles;
    }

    public r.l_2 b() {
        return zoomCompat;
    }
}
