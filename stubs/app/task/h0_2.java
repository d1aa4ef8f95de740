// Stand-in for Media3 Transformer's export metrics collector, written from its callers here.
package app.task;

import android.media.metrics.EditingEndedEvent;
import android.media.metrics.MediaItemInfo;
import android.util.SparseIntArray;

import java.util.ArrayList;

/** Builds the platform's EditingEndedEvent for an export and hands it to its reporter e. */
public class h0_2 {
    /** Export error codes mapped to EditingEndedEvent error codes (1 is the fallback). */
    public static final SparseIntArray f = new SparseIntArray();
    public final g0_2 e;
    public final long startTimeMs = android.os.SystemClock.elapsedRealtime();

    public h0_2(g0_2 reporter) {
        this.e = reporter;
    }

    /** A builder for an ended event with final state {@code finalState}, timed from the start. */
    public EditingEndedEvent.Builder a(int finalState) {
        return new EditingEndedEvent.Builder(finalState)
                .setTimeSinceCreatedMillis(android.os.SystemClock.elapsedRealtime() - startTimeMs);
    }

    /** Adds what the result tells about the output; a fallback export is flagged as such. */
    public void f(EditingEndedEvent.Builder builder, x0_2 result, boolean fallback) {
        if (fallback) {
            builder.addOperationType(EditingEndedEvent.OPERATION_TYPE_VIDEO_TRANSCODE);
        }
    }

    /** One MediaItemInfo per processed input (none are known here). */
    public static ArrayList<MediaItemInfo> c(Object processedInputs) {
        return new ArrayList<>();
    }

    /** The output's MediaItemInfo. */
    public static MediaItemInfo d(x0_2 result) {
        return new MediaItemInfo.Builder().build();
    }
}
