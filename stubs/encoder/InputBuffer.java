// Stand-in for CameraX's encoder InputBufferImpl, written from its callers here.
package encoder;

import android.media.MediaCodec;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/** One codec input buffer: filled, then submitted to or cancelled on the codec, once. */
public final class InputBuffer {
    public final MediaCodec codec;
    public final int index;
    public final ByteBuffer data;
    public final AtomicBoolean done = new AtomicBoolean();
    public long timestampUs;

    public InputBuffer(MediaCodec codec, int index) {
        this.codec = codec;
        this.index = index;
        this.data = codec.getInputBuffer(index);
    }

    public void setTimestampUs(long timestampUs) {
        this.timestampUs = timestampUs;
    }

    /** Queues data from its position to its limit; false if already done. */
    public boolean submit() {
        if (done.getAndSet(true)) {
            return false;
        }
        // Flags are always 0 here; CameraX's input buffer can also carry the end-of-stream flag.
        codec.queueInputBuffer(index, data.position(), data.limit() - data.position(), timestampUs, 0);
        return true;
    }

    /** Hands the buffer back empty; false if already done. */
    public boolean cancel() {
        if (done.getAndSet(true)) {
            return false;
        }
        codec.queueInputBuffer(index, 0, 0, 0, 0);
        return true;
    }
}
