// Stand-in for WebRTC's media source: live until disposed.
package org.webrtc;

public class MediaSource {
    private volatile boolean disposed;

    public MediaSource() {
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        disposed = true;
    }
}
