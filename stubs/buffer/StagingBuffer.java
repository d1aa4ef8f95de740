// Stand-in for a buffer staged for writing, written from its callers here.
package buffer;

public interface StagingBuffer {
    /** Writes out what is staged. */
    void flush();
}
