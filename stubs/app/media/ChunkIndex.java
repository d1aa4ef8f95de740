// Stand-in for the sample indices of Media3's BaseMediaChunk, written from its callers here.
package app.media;

/** Where each track's samples of a chunk start in the sample queues. */
public final class ChunkIndex {
    public final int[] firstSampleIndices;

    public ChunkIndex(int[] firstSampleIndices) {
        this.firstSampleIndices = firstSampleIndices;
    }

    public int getFirstSampleIndex(int trackIndex) {
        return firstSampleIndices[trackIndex];
    }
}
