// Stand-in for a listener of screen-share state, written from its callers here.
package events;

public interface ScreenShareListener {
    /** Told whether sharing is active, whether the screen source is used, and the screen track (or null). */
    void onScreenShare(Boolean active, boolean screenSource, org.webrtc.VideoTrack track);
}
