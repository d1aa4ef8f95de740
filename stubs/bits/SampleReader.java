// Stand-in for Media3's sample-size box reader, written from its callers here.
package bits;

public interface SampleReader {
    /** The size every sample has, or -1 when sizes vary. */
    int fixedSize();

    int count();

    /** The size of the next sample. */
    int next();
}
