// Stand-in for Media3's Util constants and audio helpers, written from their callers here.
package mediautil;

import android.media.AudioFormat;

public class SignalingTag {
    public static final String TAG = "Util";
    public static final byte[] EMPTY_BYTES = new byte[0];

    /** The API level whose AudioFormat first has {@code encoding}; Integer.MAX_VALUE if none does. */
    public static int minSdk(int encoding) {
        switch (encoding) {
            case AudioFormat.ENCODING_PCM_8BIT:
            case AudioFormat.ENCODING_PCM_16BIT:
                return 3;
            case AudioFormat.ENCODING_PCM_FLOAT:
            case AudioFormat.ENCODING_AC3:
            case AudioFormat.ENCODING_E_AC3:
                return 21;
            case AudioFormat.ENCODING_DTS:
            case AudioFormat.ENCODING_DTS_HD:
                return 23;
            case AudioFormat.ENCODING_DOLBY_TRUEHD:
                return 25;
            case AudioFormat.ENCODING_MP3:
            case AudioFormat.ENCODING_AAC_LC:
            case AudioFormat.ENCODING_AAC_HE_V1:
            case AudioFormat.ENCODING_AAC_HE_V2:
            case AudioFormat.ENCODING_AAC_ELD:
            case AudioFormat.ENCODING_AAC_XHE:
            case AudioFormat.ENCODING_AC4:
            case AudioFormat.ENCODING_E_AC3_JOC:
                return 28;
            case AudioFormat.ENCODING_OPUS:
                return 30;
            default:
                return Integer.MAX_VALUE;
        }
    }

    /** The AudioTrack channel mask for a channel count, or 0 (invalid) for an unsupported count. */
    public static int channelMask(int channelCount) {
        switch (channelCount) {
            case 1: return AudioFormat.CHANNEL_OUT_MONO;
            case 2: return AudioFormat.CHANNEL_OUT_STEREO;
            case 3: return AudioFormat.CHANNEL_OUT_STEREO | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 4: return AudioFormat.CHANNEL_OUT_QUAD;
            case 5: return AudioFormat.CHANNEL_OUT_QUAD | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 6: return AudioFormat.CHANNEL_OUT_5POINT1;
            case 7: return AudioFormat.CHANNEL_OUT_5POINT1 | AudioFormat.CHANNEL_OUT_BACK_CENTER;
            case 8: return AudioFormat.CHANNEL_OUT_7POINT1_SURROUND;
            default: return 0;
        }
    }
}
