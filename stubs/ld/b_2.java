// Stand-in for Media3 UI's playback progress updater, written from its callers here.
package ld;

import android.os.Handler;
import android.os.Looper;

/** Polls player K on handler P; s is the last position seen, f() refreshes it. */
public class b_2 {
    public final Handler P = new Handler(Looper.getMainLooper());
    public u3.z_2 K;
    public long s;
    public int updates;

    public b_2(u3.z_2 player) {
        this.K = player;
    }

    /** Takes the player's current position as the shown one. */
    public void f() {
        if (K != null) {
            s = K.d();
        }
        updates++;
    }
}
