// Stand-in for Media3 transformer's Composition and its builder, written from its callers here.
package transform;

import collect.ShareSessionKey;
import java.util.List;

/** The sequences an export mixes; copy() gives a builder, build() the fixed composition. */
public final class SequenceSet {
    public ShareSessionKey sequences;

    public SequenceSet(ShareSessionKey sequences) {
        this.sequences = sequences;
    }

    public SequenceSet copy() {
        return new SequenceSet(sequences);
    }

    public SequenceSet setSequences(List<?> sequences) {
        this.sequences = ShareSessionKey.copyOf(sequences);
        return this;
    }

    public SequenceSet build() {
        return new SequenceSet(sequences);
    }
}
