// Stand-in for CameraX's SafeCloseImageReaderProxy, written from its callers here.
package imaging;

import android.media.ImageReader;

/** An image reader that is closed once. */
public class CallAction2 {
    public final ImageReader reader;
    private boolean closed;

    public CallAction2(ImageReader reader) {
        this.reader = reader;
    }

    public synchronized void close() {
        if (!closed) {
            closed = true;
            reader.close();
        }
    }
}
