// Stand-in for Media3's MediaCodecUtil.ScoreProvider, written from its callers here.
package b6;

/** Scores a codec; lower scores are preferred. */
public interface v_2 {
    int a(android.media.MediaCodecInfo info);
}
