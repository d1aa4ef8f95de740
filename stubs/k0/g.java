// Stand-in for CameraX's capture-stage provider, written from its callers here.
package k0;

/** Hands out two futures: a() before and b() after a capture. */
public interface g {
    db.v_2 a();

    db.v_2 b();
}
