// Stand-in for Media3's AudioTrackProvider, written from its callers here.
package audio;

/** Makes the platform AudioTrack a sink plays through. */
public interface TrackProviders {
    TrackProviders DEFAULT = (attributes, format, bufferSize, sessionId) ->
            new android.media.AudioTrack(attributes, format, bufferSize, android.media.AudioTrack.MODE_STREAM, sessionId);

    android.media.AudioTrack getAudioTrack(android.media.AudioAttributes attributes, android.media.AudioFormat format, int bufferSize, int sessionId);
}
