// Stand-in for Media3's API 31 metrics event builders, written from its callers here.
package v3;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackStateEvent;

public final class h_2 {
    private h_2() {
    }

    public static NetworkEvent.Builder k() {
        return new NetworkEvent.Builder();
    }

    public static PlaybackErrorEvent.Builder l() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackStateEvent.Builder m() {
        return new PlaybackStateEvent.Builder();
    }
}
