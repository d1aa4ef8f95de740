// Stand-in for WebRTC's video track: hands each frame it is given to the sinks added to it.
package org.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {
    private final CopyOnWriteArrayList<VideoSink> sinks = new CopyOnWriteArrayList<>();

    public VideoTrack(String id) {
        super(id);
    }

    public void addSink(VideoSink sink) {
        if (sink == null) {
            throw new IllegalArgumentException("The VideoSink is not allowed to be null");
        }
        sinks.addIfAbsent(sink);
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    /** Delivers a frame to every sink while the track is enabled and not disposed. */
    public void deliver(VideoFrame frame) {
        if (isDisposed() || !enabled()) {
            return;
        }
        for (VideoSink sink : sinks) {
            sink.onFrame(frame);
        }
    }

    @Override
    public void dispose() {
        sinks.clear();
        super.dispose();
    }
}
