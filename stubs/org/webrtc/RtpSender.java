// Stand-in for WebRTC's RTP sender: holds the track it sends and its RTP parameters.
package org.webrtc;

import java.util.ArrayList;
import java.util.UUID;

public class RtpSender {
    private MediaStreamTrack track;
    private boolean ownsTrack;
    private RtpParameters parameters;
    private boolean disposed;

    public RtpSender(MediaStreamTrack track) {
        this.track = track;
        ArrayList<RtpParameters.Encoding> encodings = new ArrayList<>();
        encodings.add(new RtpParameters.Encoding(null, true, null));
        this.parameters = new RtpParameters(UUID.randomUUID().toString(), RtpParameters.DegradationPreference.BALANCED, encodings);
    }

    public synchronized MediaStreamTrack track() {
        return track;
    }

    /** Replaces the sent track; with takeOwnership the sender disposes it when it is itself disposed. */
    public synchronized boolean setTrack(MediaStreamTrack newTrack, boolean takeOwnership) {
        if (disposed || (newTrack != null && newTrack.isDisposed())) {
            return false;
        }
        if (ownsTrack && track != null && track != newTrack && !track.isDisposed()) {
            track.dispose();
        }
        track = newTrack;
        ownsTrack = takeOwnership;
        return true;
    }

    public synchronized RtpParameters getParameters() {
        return parameters.copy();
    }

    /** Applies parameters got from getParameters; the encoding count must not change. */
    public synchronized boolean setParameters(RtpParameters newParameters) {
        // Only the encoding count is checked here; WebRTC also rejects parameters whose
        // transaction id is not from the latest getParameters.
        if (disposed || newParameters == null || newParameters.encodings.size() != parameters.encodings.size()) {
            return false;
        }
        parameters = newParameters.copy();
        return true;
    }

    public synchronized void dispose() {
        if (ownsTrack && track != null && !track.isDisposed()) {
            track.dispose();
        }
        track = null;
        disposed = true;
    }
}
