// Stand-in for Media3's MdtaMetadataEntry (an mdta key with its typed value), written from its callers here.
package metadata;

public class CodecOption implements media.MetadataEntry {
    public final String key;
    public final byte[] value;
    public final int localeIndicator;
    public final int typeIndicator;

    public CodecOption(String key, byte[] value, int localeIndicator, int typeIndicator) {
        this.key = key;
        this.value = value;
        this.localeIndicator = localeIndicator;
        this.typeIndicator = typeIndicator;
    }
}
