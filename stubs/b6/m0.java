// Stand-in for Media3 Transformer's EncoderUtil, written from its callers here.
package b6;

import android.media.MediaCodecInfo;
import android.os.Build;

public final class m0 {
    private m0() {
    }

    /** Whether the encoder can edit HDR video of {@code mimeType} in {@code colorInfo} (API 33 and later). */
    public static boolean h(MediaCodecInfo info, String mimeType, m3.ColorSettings colorInfo) {
        if (Build.VERSION.SDK_INT < 33 || !m3.ColorSettings.isHdr(colorInfo)) {
            return false;
        }
        return info.getCapabilitiesForType(mimeType).isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_HdrEditing);
    }
}
