// Stand-in for Media3's SubtitleOutputBuffer, written from its callers here.
package captions;

import decoding.CallController;
import decoding.OutputBuffer;

import java.util.Collections;
import java.util.List;

/** A decoded subtitle; its event times are shifted by subsampleOffsetUs. */
public class SubtitleOutput extends OutputBuffer implements ParsedSubtitle {
    public final CallController owner;
    public ParsedSubtitle subtitle;
    public long subsampleOffsetUs;

    public SubtitleOutput(CallController owner) {
        this.owner = owner;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return subtitle.getNextEventTimeIndex(timeUs - subsampleOffsetUs);
    }

    @Override
    public int getEventTimeCount() {
        return subtitle.getEventTimeCount();
    }

    @Override
    public long getEventTime(int index) {
        return subtitle.getEventTime(index) + subsampleOffsetUs;
    }

    @Override
    public List getCues(long timeUs) {
        // A null subtitle gives an empty list in this stub, while Media3's SubtitleOutputBuffer
        // throws on it.
        return subtitle != null ? subtitle.getCues(timeUs - subsampleOffsetUs) : Collections.emptyList();
    }

    @Override
    public void clear() {
        super.clear();
        subtitle = null;
    }

    @Override
    public void release() {
        owner.releaseOutputBuffer(this);
    }
}
