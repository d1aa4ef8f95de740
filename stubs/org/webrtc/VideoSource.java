// Stand-in for WebRTC's video source: takes captured frames through its observer and hands them to the tracks fed from it.
package org.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSource extends MediaSource {
    public final boolean isScreencast;
    private final CopyOnWriteArrayList<VideoTrack> tracks = new CopyOnWriteArrayList<>();
    public volatile boolean capturing;
    public volatile int targetWidth;
    public volatile int targetHeight;
    public volatile int targetFps;
    private volatile boolean disposed;

    private final CapturerObserver capturerObserver = new CapturerObserver() {
        public void onCapturerStarted(boolean success) {
            capturing = success;
        }

        public void onCapturerStopped() {
            capturing = false;
        }

        public void onFrameCaptured(VideoFrame frame) {
            if (disposed) {
                return;
            }
            for (VideoTrack track : tracks) {
                track.deliver(frame);
            }
        }
    };

    public VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    /** Lets a track made from this source receive its frames. */
    public void feed(VideoTrack track) {
        tracks.addIfAbsent(track);
    }

    public void adaptOutputFormat(int width, int height, int fps) {
        targetWidth = width;
        targetHeight = height;
        targetFps = fps;
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    @Override
    public void dispose() {
        disposed = true;
        tracks.clear();
        super.dispose();
    }
}
