// Stand-in for Media3's audio track stream-event callback, written from its callers here.
package audiosink;

import android.media.AudioTrack;

/** Hears when an offloaded audio track wants data or has drained; owner is the track's helper. */
public class TrackStreamCallback extends AudioTrack.StreamEventCallback {
    public final Object owner;
    public volatile boolean dataRequested;
    public volatile boolean drained;

    public TrackStreamCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onDataRequest(AudioTrack track, int sizeInFrames) {
        // Only sets a flag; Media3's callback tells the sink's listener instead.
        dataRequested = true;
    }

    @Override
    public void onPresentationEnded(AudioTrack track) {
        drained = true;
    }
}
