// Stand-in for the manager of staged buffers, written from its callers here.
package buffer;

import java.util.ArrayList;
import java.util.List;

/** Keeps the staged buffers until they are flushed. */
public class BufferManager {
    public final List<StagingBuffer> staged = new ArrayList<>();

    /** Flushes the given buffer, or every staged one when it is null, and forgets it. */
    public synchronized void flush(StagingBuffer only) {
        List<StagingBuffer> done = only == null ? new ArrayList<>(staged) : List.of(only);
        staged.removeAll(done);
        for (StagingBuffer buffer : done) {
            buffer.flush();
        }
    }
}
