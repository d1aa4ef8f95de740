// Stand-in for Media3's DefaultBandwidthMeter, written from its callers here.
package bandwidth;

import android.content.Context;

/** Estimates bandwidth from transfers; a network type change restarts the estimate. */
public class NetworkMetrics {
    public final Context context;
    public final Object clock = new Object();
    public final SampleBuffer samples = new SampleBuffer();
    public int networkType;
    public boolean pending;
    public String countryCode;
    public long currentType;
    public int startedCount;
    public long lastElapsed;
    public long accumulated;
    public long bytesSent;
    public long bytesReceived;
    /** The last sample told: its duration, bytes and the bitrate estimate then. */
    public int lastSampleElapsedMs;
    public long lastSampleBytes;
    public long lastBitrateEstimate;

    public NetworkMetrics(Context context) {
        this.context = context;
    }

    /** The initial bitrate estimate for a network type (C.NETWORK_TYPE_*), in bits per second. */
    public long typeFor(int networkType) {
        // The estimate here is fixed per type and never uses countryCode, unlike Media3's
        // DefaultBandwidthMeter, which picks it from per-country tables.
        switch (networkType) {
            case 2: return 2_800_000L;   // wifi
            case 3: return 1_200_000L;   // 2G
            case 4: return 1_400_000L;   // 3G
            case 5: return 2_000_000L;   // 4G
            case 9: return 7_000_000L;   // 5G SA
            case 10: return 5_000_000L;  // 5G NSA
            case 7: return 10_000_000L;  // ethernet
            default: return 1_000_000L;
        }
    }

    public void record(long bytes, int elapsedMs, long bitrateEstimate) {
        lastSampleBytes = bytes;
        lastSampleElapsedMs = elapsedMs;
        lastBitrateEstimate = bitrateEstimate;
    }
}
