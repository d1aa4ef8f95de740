// Stand-in for flutter-webrtc's audio track wrapper interface (an id and audio sinks), written from its callers here.
package db;

import org.webrtc.AudioTrackSink;

public interface DataSource {
    String id();

    void addSink2(AudioTrackSink sink);

    void removeSink2(AudioTrackSink sink);
}
