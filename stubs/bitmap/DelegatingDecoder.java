// Stand-in for Glide's decoders that wrap another one (BitmapDrawableDecoder; kind 1 ResourceBitmapDecoder, 2 StreamBitmapDecoder), written from its callers here.
package bitmap;

import android.content.res.Resources;

/** Decodes through {@code delegate}; {@code second} is the pool it uses, or the resources a drawable is made with. */
public class DelegatingDecoder implements decode.DataDecoder {
    public final Object delegate;
    public final int kind;
    public final Object second;

    public DelegatingDecoder(Object delegate, int kind, Object second) {
        this.delegate = delegate;
        this.kind = kind;
        this.second = second;
    }

    /** Wraps the bitmaps of {@code decoder} in drawables made with {@code resources}. */
    public DelegatingDecoder(Resources resources, decode.DataDecoder decoder) {
        this(decoder, 0, resources);
    }
}
