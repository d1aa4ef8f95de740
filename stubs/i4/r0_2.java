// Stand-in for Media3's MediaSourceEventListener, written from its callers here.
package i4;

public interface r0_2 {
    /** The downstream format of window {@code windowIndex}, period {@code mediaPeriodId}, changed. */
    void p(int windowIndex, k0_2 mediaPeriodId, g0_2 mediaLoadData);
}
