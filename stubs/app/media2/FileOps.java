// Stand-in for Tink's ProtoKeySerialization: a key as type URL, proto bytes, material type, output prefix and id.
package app.media2;

import com.google.crypto.tink.shaded.protobuf.h_2;
import proto.KeyMaterialType;
import proto.OutputPrefixType;

public class FileOps implements AppLifecycle {
    public final String typeUrl;
    public final h_2 value;
    public final KeyMaterialType keyMaterialType;
    public final OutputPrefixType outputPrefixType;
    public final Integer idRequirement;

    protected FileOps(String typeUrl, h_2 value, KeyMaterialType keyMaterialType, OutputPrefixType outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.keyMaterialType = keyMaterialType;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }

    public static FileOps create(String typeUrl, h_2 value, KeyMaterialType keyMaterialType, OutputPrefixType outputPrefixType, Integer idRequirement) {
        // Tink rejects a RAW key with an id, or another prefix without one; this stub checks
        // neither.
        return new FileOps(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement);
    }
}
