// Stand-in for Media3's TrackOutput under its short name, written from its callers here.
package q4;

/** A track output as the code reaches it under this name. */
public interface g0_2 extends extractor.TrackOutput {
    /** Takes length bytes of sample data from data's position on. */
    void sampleData(p3.s_2 data, int length);

    /** Ends a sample of size bytes at timeUs, offset bytes before the data written last. */
    void sampleMetadata(long timeUs, int flags, int size, int offset);
}
