// Stand-in for CameraX's SafeCloseImageReaderProxy, written from its callers here.
package f0;

/** An image reader that hands on to the wrapped reader. */
public class x1 implements l0.l1_2 {
    public final l0.l1_2 reader;

    public x1(l0.l1_2 reader) {
        this.reader = reader;
    }

    @Override
    public h1_2 acquireLatestImage() {
        // Returned unwrapped here; CameraX wraps each image to count open ones.
        return reader.acquireLatestImage();
    }
}
