// Stand-in for Media3's Player.Listener, written from its callers here.
package m3;

import java.util.List;

/** Told of player changes; as in Media3, a listener overrides only the events it wants. */
public interface r0_2 {
    /** Playback parameters changed. */
    default void r(Object playbackParameters) {
    }

    /** Audio attributes changed. */
    default void s(d_2 audioAttributes) {
    }

    /** The shown subtitle cues changed. */
    default void B(o3.c_2 cues) {
    }

    /** The media metadata changed. */
    default void m(k0_2 metadata) {
    }

    /** The legacy cue list changed. */
    default void v(List cues) {
    }
}
