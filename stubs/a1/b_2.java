// Stand-in for Media3's outlined EditingEndedEvent.Builder calls (API 35), written from their callers here.
package a1;

import android.media.metrics.EditingEndedEvent;
import android.media.metrics.MediaItemInfo;

public final class b_2 {
    private b_2() {
    }

    public static void j(EditingEndedEvent.Builder builder, int progressPercent) {
        builder.setFinalProgressPercent(progressPercent);
    }

    public static void k(EditingEndedEvent.Builder builder, MediaItemInfo input) {
        builder.addInputMediaItemInfo(input);
    }

    public static void s(EditingEndedEvent.Builder builder, MediaItemInfo output) {
        builder.setOutputMediaItemInfo(output);
    }
}
