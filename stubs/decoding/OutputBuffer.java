// Stand-in for Media3's DecoderOutputBuffer, written from its callers here.
package decoding;

/** A decoded result; release() gives it back to its decoder. */
public abstract class OutputBuffer {
    public static final int FLAG_END_OF_STREAM = 4;

    public long timeUs;
    public int flags;
    public int skippedOutputBufferCount;
    public boolean shouldBeSkipped;

    public boolean isEndOfStream() {
        return (flags & FLAG_END_OF_STREAM) != 0;
    }

    public void clear() {
        flags = 0;
        timeUs = 0;
        skippedOutputBufferCount = 0;
        shouldBeSkipped = false;
    }

    public abstract void release();
}
