// Stand-in for Media3's BindingTrackOutput, written from its callers here.
package app.media;

import extractor.TrackOutput;
import mediacommon.Format;

/** One extractor track, passed on to the output it is bound to now. */
public final class SegmentTrackOutput implements TrackOutput {
    public final int id;
    public final int type;
    public Format format;
    public final TrackOutput defaultOutput;
    public TrackOutput output;
    public long seekTimeUs;

    public SegmentTrackOutput(int id, int type, Format format, TrackOutput defaultOutput) {
        this.id = id;
        this.type = type;
        this.format = format;
        this.defaultOutput = defaultOutput;
        this.output = defaultOutput;
    }

    @Override
    public void format(Format format) {
        // Media3 merges the manifest format into format first; this stub stores and passes it on
        // as given.
        this.format = format;
        output.format(format);
    }
}
