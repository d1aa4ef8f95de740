// Stand-in for WebRTC's media stream track: an id and an enabled flag, usable until disposed; no media flows here.
package org.webrtc;

public class MediaStreamTrack {
    public enum MediaType { MEDIA_TYPE_AUDIO, MEDIA_TYPE_VIDEO }

    private final String id;
    private volatile boolean enabled = true;
    private volatile boolean disposed;

    public MediaStreamTrack(String id) {
        this.id = id;
    }

    private void checkTrackExists() {
        if (disposed) {
            throw new IllegalStateException("MediaStreamTrack has been disposed.");
        }
    }

    public String id() {
        checkTrackExists();
        return id;
    }

    public boolean enabled() {
        checkTrackExists();
        return enabled;
    }

    /** Returns whether the flag was applied. */
    public boolean setEnabled(boolean enable) {
        checkTrackExists();
        enabled = enable;
        return true;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        checkTrackExists();
        disposed = true;
    }
}
