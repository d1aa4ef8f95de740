// Stand-in for camera-camera2-pipe's CameraContext (a camera's config and metadata), written from its callers here.
package v;

public class j_2 {
    /** The camera config. */
    public final Object a;
    /** The camera metadata. */
    public final y.r_2 b;

    public j_2(Object config, y.r_2 metadata) {
        this.a = config;
        this.b = metadata;
    }
}
