// Stand-in for Media3's TsExtractor state read by its table readers, written from its callers here.
package ts;

import android.util.SparseArray;

/** The payload readers by PID, the program tables still to read and the mode (2: HLS). */
public class SegmentHandler {
    public final SparseArray payloadReaders = new SparseArray<>();
    public int remainingPmts;
    public final int mode;

    public SegmentHandler(int mode) {
        this.mode = mode;
    }
}
