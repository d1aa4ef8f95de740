// Stand-in for Glide's StreamGifDecoder, written from its callers here.
package gif;

import java.util.List;

/** Reads a GIF stream into a buffer and hands it to the buffer decoder. */
public class GifStreamDecoder implements decode.DataDecoder {
    public final List<?> parsers;
    public final GifBufferDecoder bufferDecoder;
    public final recycle.BufferStore pool;

    public GifStreamDecoder(List<?> parsers, GifBufferDecoder bufferDecoder, recycle.BufferStore pool) {
        this.parsers = parsers;
        this.bufferDecoder = bufferDecoder;
        this.pool = pool;
    }
}
