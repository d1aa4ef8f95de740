// Stand-in for CameraX's video encoder config, written from its callers here.
package j1;

import android.util.Size;

/**
 * What a video encoder is made with: mime type a, profile b, input timebase c, resolution d,
 * color format e, data space f, frame rate g_2, capture frame rate h, key frame interval i (s)
 * and bitrate j.
 */
public final class d_2 {
    /**
     * Without equals and hashCode, configs with equal values are unequal here, unlike the
     * AutoValue class, which compares them by value.
     */
    public final String a;
    public final int b;
    public final l0.s2_2 c;
    public final Size d;
    public final int e;
    public final e_2 f;
    public final int g_2;
    public final int h;
    public final int i;
    public final int j;

    public d_2(String mimeType, int profile, l0.s2_2 timebase, Size resolution, int colorFormat, e_2 dataSpace,
            int frameRate, int captureFrameRate, int keyFrameInterval, int bitrate) {
        this.a = mimeType;
        this.b = profile;
        this.c = timebase;
        this.d = resolution;
        this.e = colorFormat;
        this.f = dataSpace;
        this.g_2 = frameRate;
        this.h = captureFrameRate;
        this.i = keyFrameInterval;
        this.j = bitrate;
    }
}
