// Stand-in for Media3 Transformer's sample consumer, written from its callers here.
package app.task;

import android.graphics.Bitmap;

/** Takes the input samples of one track; {@link #a} queues a bitmap with its format. */
public interface c1_2 {
    void a(Bitmap bitmap, m3.r_2 format);
}
