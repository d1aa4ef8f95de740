// Stand-in for CameraX's audio sample rate resolution, written from its callers here.
package resolve;

import android.util.Rational;
import audiorate.SampleRates;

public final class SampleRateResolver {
    /**
     * Captures at the target rate scaled by the capture-to-encode ratio (1:1 when none), and
     * encodes at the target rate.
     */
    public static SampleRates resolve(int targetRate, int channelCount, Rational captureToEncodeRatio) {
        int captureRate = captureToEncodeRatio == null ? targetRate
                : (int) (targetRate * captureToEncodeRatio.doubleValue());
        return new SampleRates(captureRate, targetRate);
    }
}
