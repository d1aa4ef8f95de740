// Stand-in for small CameraX and Flutter holders merged under one name (CameraX's video encoder config resolver from a video profile; a platform-view registrar holding an application and a factory), written from their callers here.
package k;

import android.media.MediaCodecInfo;
import android.util.Range;
import android.util.Size;
import java.util.function.Supplier;

/** Registrar role: application p and factory q_3. Resolver role: get() gives a video encoder config. */
public class v0_2 implements Supplier<Object> {
    /** Default frame rate when no expected range is known. */
    static final int DEFAULT_FRAME_RATE = 30;

    public final Object p;
    public final Object q_3;
    public final String mimeType;
    public final Object inputTimebase;
    public final Object videoSpec;
    public final Size resolution;
    public final Object videoProfile;
    public final Object dynamicRange;
    public final Range<Integer> expectedFrameRate;

    /** Registrar role. */
    public v0_2(Object application, Object factory) {
        this.p = application;
        this.q_3 = factory;
        this.mimeType = null;
        this.inputTimebase = null;
        this.videoSpec = null;
        this.resolution = null;
        this.videoProfile = null;
        this.dynamicRange = null;
        this.expectedFrameRate = null;
    }

    /** Resolver role. */
    @SuppressWarnings("unchecked")
    public v0_2(String mimeType, Object inputTimebase, Object videoSpec, Size resolution, Object videoProfile,
            Object dynamicRange, Range frameRate) {
        this.p = null;
        this.q_3 = null;
        this.mimeType = mimeType;
        this.inputTimebase = inputTimebase;
        this.videoSpec = videoSpec;
        this.resolution = resolution;
        this.videoProfile = videoProfile;
        this.dynamicRange = dynamicRange;
        this.expectedFrameRate = (Range<Integer>) frameRate;
    }

    /**
     * The encoder config: the frame rate is the upper end of the expected range (30 when none is
     * known) and the bitrate is estimated at 0.1 bit per pixel per frame.
     */
    @Override
    public j1.d_2 get() {
        // videoSpec, videoProfile and dynamicRange are never read here; CameraX's resolver takes
        // the bitrate from the video profile, scaled to this resolution and frame rate and kept
        // within the spec's bitrate range.
        int frameRate = expectedFrameRate == null || expectedFrameRate.getUpper() == null
                || expectedFrameRate.getUpper() <= 0 ? DEFAULT_FRAME_RATE : expectedFrameRate.getUpper();
        long pixels = (long) resolution.getWidth() * resolution.getHeight();
        int bitrate = (int) Math.min(Integer.MAX_VALUE, Math.max(1L, pixels * frameRate / 10L));
        j1.c_2 builder = new j1.c_2();
        builder.a = mimeType;
        builder.b = -1;
        builder.h = (l0.s2_2) inputTimebase;
        builder.i_2 = resolution;
        builder.c = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
        builder.j = j1.e_2.d;
        builder.d = frameRate;
        builder.e = frameRate;
        builder.f = 1;
        builder.g = bitrate;
        return builder.b();
    }
}
