// Stand-in for Media3's SubtitleParser.OutputOptions, written from its callers here.
package subtitle;

/** Cues ending at or before startTimeUs are left out unless outputAllCues is set. */
public class OutputOptions {
    public final long startTimeUs;
    public final boolean outputAllCues;

    public OutputOptions(long startTimeUs, boolean outputAllCues) {
        this.startTimeUs = startTimeUs;
        this.outputAllCues = outputAllCues;
    }
}
