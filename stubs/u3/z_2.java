// Stand-in for Media3's ExoPlayerImpl as its listeners read it (state, play-when-ready, position, timeline); it plays nothing.
package u3;

import android.os.Looper;
import android.util.Log;

public class z_2 {
    /** The player's state as its listeners see it: {@code f} the error, {@code n} the suppression reason. */
    public static class Info {
        public m3.o0_2 f;
        /** The track selection result: d holds the tracks. */
        public Selection i = new Selection();
        public int n;
    }

    /** Media3's TrackSelectorResult: the current tracks d, none until media is prepared. */
    public static class Selection {
        public m3.f1_2 d = new m3.f1_2(new za.l0_2<>(java.util.Collections.<m3.e1_2>emptyList()));
    }

    public final Looper looper;
    public final Info f0 = new Info();
    /** The audio focus manager. */
    public k.b_2 D;
    /** The media metadata. */
    public Object S;
    public int state = 1;
    public boolean playWhenReady;
    public long positionMs;
    public Object timeline;

    public z_2(Looper looper) {
        this.looper = looper;
    }

    /** Warns when called off the player's thread. */
    public void M() {
        // Warns with a stack trace on every call and never throws; ExoPlayerImpl throws when set
        // to, and otherwise attaches the trace only to its first warning.
        if (Looper.myLooper() != looper) {
            Log.w("ExoPlayerImpl", "Player is accessed on the wrong thread.", new IllegalStateException());
        }
    }

    /** The current position in milliseconds. */
    public long d() {
        M();
        return positionMs;
    }

    /** The current timeline. */
    public Object l() {
        M();
        return timeline;
    }

    /** Whether playback proceeds when ready. */
    public boolean p() {
        M();
        return playWhenReady;
    }

    /** The playback state: 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int q() {
        M();
        return state;
    }
}
