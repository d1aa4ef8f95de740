// Stand-in for Media3's WebvttCueInfo, written from its callers here.
package webvtt;

/** One cue: its id (or null), its times in microseconds and its text. */
public class CueInfo {
    public final String id;
    public final long startTimeUs;
    public final long endTimeUs;
    public final String text;

    public CueInfo(String id, long startTimeUs, long endTimeUs, String text) {
        this.id = id;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.text = text;
    }
}
