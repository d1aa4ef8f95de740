// Stand-in for Media3's ExoPlayerImplInternal.PlaybackInfoUpdate, written from its callers here.
package u3;

/** A new playback state from the playback thread, the operations it acknowledges and any discontinuity. */
public final class PlaybackUpdate {
    public final Object playbackState;
    public int operationAcks;
    public boolean hasDiscontinuity;
    public int discontinuityReason;

    public PlaybackUpdate(Object playbackState) {
        this.playbackState = playbackState;
    }
}
