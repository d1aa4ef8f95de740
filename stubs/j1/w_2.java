// Stand-in for CameraX encoder's SurfaceInput, written from its callers here.
package j1;

/** An encoder input fed through a surface. */
public class w_2 {
}
