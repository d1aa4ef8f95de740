// Stand-in for CameraX's VideoConfigUtil, written from its callers here.
package i1;

public final class f_2 {
    private f_2() {
    }

    /**
     * The mime type for a recording: with no validated profile here, H.264 for SDR and HEVC for
     * any other dynamic range.
     */
    public static h_2 c(c1.p_2 mediaSpec, Object validatedProfiles, f0.g0_2 dynamicRange) {
        // This stub ignores mediaSpec and validatedProfiles; CameraX also weighs them when it
        // picks the mime type.
        boolean sdr = dynamicRange == null || dynamicRange.encoding == f0.g0_2.ENCODING_SDR;
        return new h_2(sdr ? "video/avc" : "video/hevc", null);
    }
}
