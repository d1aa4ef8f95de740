// Stand-in for Media3's DiscardingTrackOutput, written from its callers here.
package app.media;

import extractor.TrackOutput;
import mediacommon.Format;

/** The default output of a track that nothing is bound to: it drops what it is given. */
public final class LoadPolicy implements TrackOutput {
    public static final LoadPolicy DEFAULT = new LoadPolicy();

    @Override
    public void format(Format format) {
        // Discarded: no consumer is bound.
    }
}
