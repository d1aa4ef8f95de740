// Stand-in for WebRTC's video sink: receives the frames of a track.
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
