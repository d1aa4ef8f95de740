// Stand-in for Media3's CryptoInfo, written from its callers here.
package decoder;

import android.media.MediaCodec;

public final class CryptoData {
    /**
     * Media3's CryptoInfo also holds key, iv, mode and subsample counts.
     */
    public final MediaCodec.CryptoInfo frameworkInfo = new MediaCodec.CryptoInfo();
}
