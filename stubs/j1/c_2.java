// Stand-in for small CameraX holders merged under one name (the video encoder config builder; the camera factory's components), written from their callers here.
package j1;

import android.util.Size;

/**
 * Builder role: mime type a, profile b, timebase h, resolution i_2, color format c, data space j,
 * frame rate d, capture frame rate e, key frame interval f, bitrate g; {@link #b()} builds.
 * Components role: camera pipe a, coordinator d, camera id source e.
 */
public class c_2 {
    public Object a;
    public int b = -1;
    public l0.s2_2 h;
    public Size i_2;
    public int c;
    public e_2 j;
    /** Frame rate (an Integer) in the builder role. */
    public Object d;
    /** Capture frame rate (an Integer) in the builder role. */
    public Object e;
    public int f;
    public int g;

    /** The config set so far; fails when a required value is missing. */
    public d_2 b() {
        // Unlike CameraX's AutoValue builder, unset int values (color format, key frame interval,
        // bitrate) pass this check here and stay 0.
        if (a == null || h == null || i_2 == null || j == null || d == null || e == null) {
            throw new IllegalStateException("Missing required properties of the video encoder config");
        }
        return new d_2((String) a, b, h, i_2, c, j, (Integer) d, (Integer) e, f, g);
    }
}
