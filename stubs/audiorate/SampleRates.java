// Stand-in for CameraX's resolved capture and encode sample rates, written from its callers here.
package audiorate;

public final class SampleRates {
    public final int captureRate;
    public final int encodeRate;

    public SampleRates(int captureRate, int encodeRate) {
        this.captureRate = captureRate;
        this.encodeRate = encodeRate;
    }
}
