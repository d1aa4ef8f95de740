// Stand-in for Media3's bitmap consumer, written from its callers here.
package transform;

import android.graphics.Bitmap;

public interface FrameSink {
    void onBitmap(Bitmap bitmap);
}
