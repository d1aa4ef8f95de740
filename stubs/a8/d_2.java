// Stand-in for Glide's DefaultOnHeaderDecodedListener, written from its callers here.
package a8;

import android.graphics.ImageDecoder;

/** Asks the decoder for the requested size (size by strategy, as the caller names them) when both are set. */
public class d_2 implements ImageDecoder.OnHeaderDecodedListener {
    public final int size;
    public final int strategy;
    public final s7.i options;

    public d_2(int size, int strategy, s7.i options) {
        this.size = size;
        this.strategy = strategy;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // Ignores options and info; Glide also picks the allocator and scales the image by the
        // downsample strategy.
        if (size > 0 && strategy > 0) {
            decoder.setTargetSize(size, strategy);
        }
    }
}
