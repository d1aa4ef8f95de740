// Stand-in for Glide's Downsampler, written from its callers here.
package bitmap;

import android.util.DisplayMetrics;
import java.util.List;

/** Decodes bitmaps sized down to a target, with the header parsers, display metrics and pools it draws on. */
public class BitmapDownsampler {
    public final List<?> parsers;
    public final DisplayMetrics displayMetrics;
    public final recycle.BitmapStore bitmapPool;
    public final recycle.BufferStore arrayPool;

    public BitmapDownsampler(List<?> parsers, DisplayMetrics displayMetrics, recycle.BitmapStore bitmapPool, recycle.BufferStore arrayPool) {
        this.parsers = parsers;
        this.displayMetrics = displayMetrics;
        this.arrayPool = arrayPool;
        this.bitmapPool = bitmapPool;
    }
}
