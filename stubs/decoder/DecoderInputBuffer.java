// Stand-in for Media3's DecoderInputBuffer, written from its callers here.
package decoder;

/** The buffer a sample stream reads one sample into. */
public class DecoderInputBuffer extends decoding.InputBuffer {
    public DecoderInputBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
