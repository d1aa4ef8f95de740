/*
 * Adapter that casts four arguments and forwards them to VideoTrackBinder.bindVideo2. The bound
 * receiver comes from the inherited field o.
 */
package app.call2;

import org.webrtc.VideoTrack;

public final /* synthetic */ class VideoTrackSwapper extends pf.g implements of.r_2 {
    public final int variant;

    public /* synthetic */ VideoTrackSwapper(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int variant) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
        this.variant = variant;
    }

    @Override
    public final Object f(Object t, Object o, Object o2, Object o3) {
        // The receiver stored by the superclass must be a VideoTrackBinder, or the cast fails.
        VideoTrackBinder receiver = (VideoTrackBinder) this.o;

        VideoTrack firstTrack = (VideoTrack) t;
        VideoTrack secondTrack = (VideoTrack) o;
        // Null flags throw a NullPointerException when unboxed, before bindVideo2 runs.
        boolean firstEnabled = (Boolean) o2;
        boolean secondEnabled = (Boolean) o3;

        VideoTrackBinder.bindVideo2(
                receiver,
                firstTrack,
                secondTrack,
                firstEnabled,
                secondEnabled
        );

        return kotlin.Unit.INSTANCE;
    }
}
