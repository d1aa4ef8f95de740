/*
 * Wraps a MediaCodecInfo and codec type as an EncoderInfo, adding no behavior.
 */
package app.camera2;

import android.media.MediaCodecInfo;

import encoder.EncoderInfo;

public final class CodecInfoWrapper extends EncoderInfo {
    public CodecInfoWrapper(MediaCodecInfo mediaCodecInfo, String codecType) {
        super(mediaCodecInfo, codecType);
    }
}
