// Stand-in for camera-camera2-pipe's camera controller Dagger subcomponent, written from its callers here.
package app.camera;

/** Built on parent b with config a; each provider is the switching provider of one binding (kind 0). */
public class e_2 {
    public final a_2 a;
    public final h_2 b;
    /** Controller, scope, device manager entry and session factory. */
    public final sd.b_2 k, c, d, j;
    /** Session factories: base, high speed, legacy, sdk28, extension. */
    public final MultiRoleHolder e, f, g, h, i;

    public e_2(h_2 parent, a_2 config) {
        this.a = config;
        this.b = parent;
        this.k = new MultiRoleHolder(0, 0, parent, this);
        this.c = new MultiRoleHolder(1, 0, parent, this);
        this.d = new MultiRoleHolder(2, 0, parent, this);
        this.j = new MultiRoleHolder(3, 0, parent, this);
        this.e = new MultiRoleHolder(4, 0, parent, this);
        this.f = new MultiRoleHolder(5, 0, parent, this);
        this.g = new MultiRoleHolder(6, 0, parent, this);
        this.h = new MultiRoleHolder(7, 0, parent, this);
        this.i = new MultiRoleHolder(8, 0, parent, this);
    }
}
