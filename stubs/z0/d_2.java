// Stand-in for CameraX's StreamSharing use case, written from its callers here.
package z0;

/** Shares one camera stream among children; v is its processing node, null until bound. */
public class d_2 {
    public u6.i v;
}
