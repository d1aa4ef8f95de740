// Stand-in for WebRTC's default video encoder factory: names the codecs it can encode, per its options.
package org.webrtc;

import java.util.List;

public class DefaultVideoEncoderFactory {
    public final EglBase.Context eglContext;
    public final boolean enableIntelVp8Encoder;
    public final boolean enableH264HighProfile;

    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
        this.eglContext = eglContext;
        this.enableIntelVp8Encoder = enableIntelVp8Encoder;
        this.enableH264HighProfile = enableH264HighProfile;
    }

    public List<String> getSupportedCodecNames() {
        // The list is fixed whatever the flags; WebRTC's depends on the device's encoders.
        return List.of("VP8", "VP9", "AV1", "H264");
    }
}
