// Stand-in for Media3's MetadataInputBuffer; one class with decoding.InputBuffer.
package decoding;

public class DecoderInput extends InputBuffer {
    public DecoderInput() {
        // Media3's MetadataInputBuffer passes BUFFER_REPLACEMENT_MODE_NORMAL; this stub disables
        // replacement.
        super(BUFFER_REPLACEMENT_MODE_DISABLED);
    }
}
