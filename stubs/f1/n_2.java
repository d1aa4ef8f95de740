// Stand-in for CameraX's BufferedAudioStream, written from its callers here.
package f1;

/** An audio stream read in whole frames through a buffer. */
public class n_2 {
    /** The wrapped audio stream. */
    public final f1.i g;
    /** Bytes per frame. */
    public final int h;
    /** The buffer size in bytes, a whole number of frames. */
    public int l;

    public n_2(f1.i stream, int frameSizeInBytes, int bufferSize) {
        this.g = stream;
        this.h = frameSizeInBytes;
        this.l = bufferSize / frameSizeInBytes * frameSizeInBytes;
    }
}
