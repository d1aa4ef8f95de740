// Stand-in for WebRTC's peer connection factory; the native engine is absent, so it builds the plain stand-in sources, tracks and connections.
package org.webrtc;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.webrtc.audio.JavaAudioDeviceModule;

public class PeerConnectionFactory {
    private static volatile InitializationOptions initialized;

    /** Process-wide options given to initialize. */
    public static class InitializationOptions {
        public final Context applicationContext;

        InitializationOptions(Context applicationContext) {
            this.applicationContext = applicationContext;
        }

        public static Builder builder(Context applicationContext) {
            return new Builder(applicationContext);
        }

        /** Collects the initialization options. */
        public static class Builder {
            private final Context applicationContext;

            Builder(Context applicationContext) {
                this.applicationContext = applicationContext;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(applicationContext);
            }
        }
    }

    /** Collects the audio module and codec factories of a new factory. */
    public static class Builder {
        private JavaAudioDeviceModule audioDeviceModule;
        private DefaultVideoEncoderFactory videoEncoderFactory;
        private DefaultVideoDecoderFactory videoDecoderFactory;

        Builder() {
        }

        public Builder setAudioDeviceModule(JavaAudioDeviceModule audioDeviceModule) {
            this.audioDeviceModule = audioDeviceModule;
            return this;
        }

        public Builder setVideoEncoderFactory(DefaultVideoEncoderFactory videoEncoderFactory) {
            this.videoEncoderFactory = videoEncoderFactory;
            return this;
        }

        public Builder setVideoDecoderFactory(DefaultVideoDecoderFactory videoDecoderFactory) {
            this.videoDecoderFactory = videoDecoderFactory;
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (initialized == null) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            }
            return new PeerConnectionFactory(audioDeviceModule, videoEncoderFactory, videoDecoderFactory);
        }
    }

    public final JavaAudioDeviceModule audioDeviceModule;
    public final DefaultVideoEncoderFactory videoEncoderFactory;
    public final DefaultVideoDecoderFactory videoDecoderFactory;
    private volatile boolean disposed;

    PeerConnectionFactory(JavaAudioDeviceModule audioDeviceModule, DefaultVideoEncoderFactory encoderFactory, DefaultVideoDecoderFactory decoderFactory) {
        this.audioDeviceModule = audioDeviceModule;
        this.videoEncoderFactory = encoderFactory;
        this.videoDecoderFactory = decoderFactory;
    }

    public static void initialize(InitializationOptions options) {
        // Only the options are stored here; WebRTC's initialize also loads and starts the native
        // library.
        initialized = options;
    }

    public static Builder builder() {
        return new Builder();
    }

    private void checkFactoryExists() {
        if (disposed) {
            throw new IllegalStateException("PeerConnectionFactory has been disposed.");
        }
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration, PeerConnection.Observer observer) {
        checkFactoryExists();
        return new PeerConnection(configuration, observer);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        checkFactoryExists();
        return new AudioSource(constraints);
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        checkFactoryExists();
        // The source is ignored here, so the track is not tied to it; in WebRTC the track is built
        // on that source.
        return new AudioTrack(id);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        checkFactoryExists();
        return new VideoSource(isScreencast);
    }

    /** A track fed with the frames that reach {@code source}. */
    public VideoTrack createVideoTrack(String id, VideoSource source) {
        checkFactoryExists();
        VideoTrack track = new VideoTrack(id);
        source.feed(track);
        return track;
    }

    /** The audio codecs of the engine, or the video codecs of the encoder factory with RTP helpers. */
    public RtpCapabilities getRtpSenderCapabilities(MediaStreamTrack.MediaType mediaType) {
        checkFactoryExists();
        // A fixed codec list is built here; WebRTC reports what its native engine supports.
        List<RtpCapabilities.CodecCapability> codecs = new ArrayList<>();
        if (mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO) {
            codecs.add(new RtpCapabilities.CodecCapability(111, "opus", mediaType, 48000, 2, Collections.singletonMap("minptime", "10")));
            codecs.add(new RtpCapabilities.CodecCapability(63, "red", mediaType, 48000, 2, Collections.singletonMap("", "111/111")));
            codecs.add(new RtpCapabilities.CodecCapability(9, "G722", mediaType, 8000, 1, Collections.emptyMap()));
            codecs.add(new RtpCapabilities.CodecCapability(0, "PCMU", mediaType, 8000, 1, Collections.emptyMap()));
            codecs.add(new RtpCapabilities.CodecCapability(8, "PCMA", mediaType, 8000, 1, Collections.emptyMap()));
            codecs.add(new RtpCapabilities.CodecCapability(126, "telephone-event", mediaType, 8000, 1, Collections.emptyMap()));
        } else {
            List<String> names = videoEncoderFactory != null ? videoEncoderFactory.getSupportedCodecNames() : List.of("VP8");
            int payloadType = 96;
            for (String name : names) {
                codecs.add(new RtpCapabilities.CodecCapability(payloadType++, name, mediaType, 90000, null, Collections.emptyMap()));
            }
            codecs.add(new RtpCapabilities.CodecCapability(payloadType++, "rtx", mediaType, 90000, null, Collections.emptyMap()));
            codecs.add(new RtpCapabilities.CodecCapability(payloadType, "red", mediaType, 90000, null, Collections.emptyMap()));
        }
        return new RtpCapabilities(codecs);
    }

    public void dispose() {
        // Only marks the factory disposed; WebRTC's dispose also frees the native factory and its
        // threads.
        disposed = true;
    }
}
