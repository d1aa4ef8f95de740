// Stand-in for CameraX's AudioStreamImpl (an audio stream over an AudioRecord), written from its callers here.
package f1;

import android.media.AudioRecord;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** An audio stream: its recorder a, started flag d, callback h on executor i, recording callback k. */
public class i {
    public final AudioRecord a;
    public final AtomicBoolean d = new AtomicBoolean(false);
    public final AtomicBoolean released = new AtomicBoolean(false);
    public c1.e0_2 h;
    public Executor i;
    public h_2 k;

    public i(AudioRecord record) {
        this.a = record;
    }

    /** Fails once the stream is released. */
    public void a() {
        if (released.get()) {
            throw new IllegalStateException("AudioStream has been released.");
        }
    }

    /** Tells the callback, on its executor, whether the recording is silenced. */
    void notifySilenced(final boolean silenced) {
        final c1.e0_2 callback = h;
        Executor executor = i;
        if (callback != null && executor != null) {
            executor.execute(() -> callback.onSilenceStateChanged(silenced));
        }
    }
}
