// Stand-in for CameraX's ImageProxy, written from its callers here.
package f0;

/** An image from the camera with its capture information. */
public interface h1_2 extends AutoCloseable {

    /** The capture information (tags, timestamp, flash state). */
    f0.g G();

    @Override
    void close();
}
