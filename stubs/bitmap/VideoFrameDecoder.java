// Stand-in for Glide's VideoDecoder, written from its callers here.
package bitmap;

/** Takes a frame out of a video; the initializer opens the retriever on the data type. */
public class VideoFrameDecoder implements decode.DataDecoder {
    public final recycle.BitmapStore bitmapPool;
    public final Object initializer;

    public VideoFrameDecoder(recycle.BitmapStore bitmapPool, Object initializer) {
        this.bitmapPool = bitmapPool;
        this.initializer = initializer;
    }
}
