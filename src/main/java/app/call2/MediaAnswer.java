/*
 * Mutable holder whose videoControls field may be replaced or cleared after construction.
 */
package app.call2;

/** An answered call's media: the video controls bound to its tracks. */
public class MediaAnswer {
    public VideoTrackBinder videoControls;

    public MediaAnswer(VideoTrackBinder videoControls) {
        this.videoControls = videoControls;
    }
}
