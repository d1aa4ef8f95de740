// Stand-in for CameraX's SettableImageProxy, written from its callers here.
package f0;

import android.graphics.Rect;
import android.util.Size;

/** An image that hands on to another, with its own capture information, size and crop rect. */
public class y1_2 implements h1_2 {
    public final h1_2 image;
    public final Size size;
    public final g info;
    public Rect cropRect;

    public y1_2(h1_2 image, Size size, g info) {
        this.image = image;
        this.size = size;
        this.info = info;
    }

    /** Sets the crop rect; a null rect means the whole image. */
    public synchronized void b(Rect rect) {
        // Copies the rect unclipped; CameraX also clips it to the image bounds.
        this.cropRect = rect == null ? null : new Rect(rect);
    }

    @Override
    public g G() {
        return info;
    }

    @Override
    public void close() {
        image.close();
    }
}
