// Stand-in for CameraX's EncoderInfoImpl, written from its callers here.
package encoder;

import android.media.MediaCodecInfo;

/** One encoder's info and its capabilities for a media type. */
public class EncoderInfo {
    public final MediaCodecInfo codecInfo;
    public final MediaCodecInfo.CodecCapabilities capabilities;

    public EncoderInfo(MediaCodecInfo codecInfo, String mediaType) {
        this.codecInfo = codecInfo;
        this.capabilities = codecInfo.getCapabilitiesForType(mediaType);
    }
}
