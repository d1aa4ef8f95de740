// Stand-in for Glide's ByteBufferGifDecoder, written from its callers here.
package gif;

import android.content.Context;
import java.util.List;

/** Decodes GIFs from buffers, with the header parsers and pools it draws on. */
public class GifBufferDecoder implements decode.DataDecoder {
    public final Context context;
    public final List<?> parsers;
    public final recycle.BitmapStore bitmapPool;
    public final recycle.BufferStore arrayPool;

    public GifBufferDecoder(Context context, List<?> parsers, recycle.BitmapStore bitmapPool, recycle.BufferStore arrayPool) {
        this.context = context;
        this.parsers = parsers;
        this.arrayPool = arrayPool;
        this.bitmapPool = bitmapPool;
    }
}
