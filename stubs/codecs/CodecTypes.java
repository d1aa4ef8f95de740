// Stand-in for the bundled codec MIME constants and level tables, written from its callers here.
package codecs;

import android.media.MediaFormat;
import android.os.Build;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/** MIME types the capability table registers, and the bit depths of its two codec keys. */
public final class CodecTypes {
    public static final String baseVideoMime = MediaFormat.MIMETYPE_VIDEO_HEVC;
    public static final String optionalVideoMime = MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION;
    public static final String secondaryVideoMime = MediaFormat.MIMETYPE_VIDEO_VP9;
    public static final String tertiaryVideoMime = MediaFormat.MIMETYPE_VIDEO_AV1;
    /** VP9 as the second key's extra codec; null below API 24, where it is not offered. */
    public static final String vpxVideoMime = Build.VERSION.SDK_INT >= 24 ? MediaFormat.MIMETYPE_VIDEO_VP9 : null;
    public static final String extraAudioMime = MediaFormat.MIMETYPE_AUDIO_OPUS;
    /** Bit depths registered under key 0. */
    public static final Lazy profileZeroLevels = LazyKt.lazy(() -> Arrays.asList(8));
    /** Bit depths registered under key 1. */
    public static final Lazy profileOneLevels = LazyKt.lazy(() -> Arrays.asList(8, 10));

    private CodecTypes() {
    }

    /** The table for a status with no codec restrictions: H.264 under key 0. */
    public static CodecSupport defaults() {
        LinkedHashMap<Object, Object> byMime = new LinkedHashMap<>();
        byMime.put(MediaFormat.MIMETYPE_VIDEO_AVC, (List<?>) profileZeroLevels.getValue());
        LinkedHashMap<Object, Object> table = new LinkedHashMap<>();
        table.put(0, byMime);
        return new CodecSupport(table);
    }
}
