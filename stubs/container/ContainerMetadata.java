// Stand-in for Media3's container-level metadata entry (a key and its value), written from its callers here.
package container;

public class ContainerMetadata implements media.MetadataEntry {
    public final String key;
    public final byte[] value;

    public ContainerMetadata(String key, byte[] value) {
        this.key = key;
        this.value = value;
    }
}
