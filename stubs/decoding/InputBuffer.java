// Stand-in for Media3's DecoderInputBuffer, written from its callers here.
package decoding;

import java.nio.ByteBuffer;

/** A sample to decode: data, time and flags. */
public class InputBuffer {
    public static final int FLAG_END_OF_STREAM = 4;
    public static final int BUFFER_REPLACEMENT_MODE_DISABLED = 0;

    public ByteBuffer data;
    public long timeUs;
    public int flags;
    public final int bufferReplacementMode;

    public InputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    /** Makes data able to take length more bytes, keeping what it holds. */
    public void ensureCapacity(int length) {
        if (data == null) {
            // Media3 fills a null data through its replacement mode, so mode DISABLED throws
            // there; this stub always allocates.
            data = ByteBuffer.allocate(length);
            return;
        }
        int needed = data.position() + length;
        if (needed <= data.capacity()) {
            return;
        }
        if (bufferReplacementMode == BUFFER_REPLACEMENT_MODE_DISABLED) {
            throw new IllegalStateException("Buffer too small (" + data.capacity() + " < " + needed + ")");
        }
        ByteBuffer bigger = ByteBuffer.allocate(needed);
        data.flip();
        bigger.put(data);
        data = bigger;
    }

    public boolean isEndOfStream() {
        return (flags & FLAG_END_OF_STREAM) != 0;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /** Empties the buffer for reuse. */
    public void clear() {
        flags = 0;
        timeUs = 0;
        if (data != null) {
            data.clear();
        }
    }

    public void flip() {
        if (data != null) {
            data.flip();
        }
    }
}
