// Stand-in for CameraX's VideoEncoderInfo, written from its callers here.
package app.camera2;

/** What an encoder reports about itself; c() is the value the recorder publishes. */
public class c0_2 {
    public final Object info;

    public c0_2(Object info) {
        this.info = info;
    }

    public Object c() {
        return info;
    }
}
