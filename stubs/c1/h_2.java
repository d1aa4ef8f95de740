// Stand-in for CameraX's RecordingStats, written from its callers here.
package c1;

/** How long and how much an in-progress recording has recorded. */
public class h_2 {
    public final long recordedDurationNanos;
    public final long numBytesRecorded;

    public h_2(long recordedDurationNanos, long numBytesRecorded) {
        this.recordedDurationNanos = recordedDurationNanos;
        this.numBytesRecorded = numBytesRecorded;
    }
}
