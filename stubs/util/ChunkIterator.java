// Stand-in for Media3's MediaChunkIterator, written from its implementer here.
package util;

/**
 * Lacks isEnded and getDataSpec, which Media3's MediaChunkIterator also declares.
 */
public interface ChunkIterator {
    /** Moves to the next chunk; false when there is none. */
    boolean next();

    void reset();

    long readFirstTimestamp();

    long readLastTimestamp();
}
