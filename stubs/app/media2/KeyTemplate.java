// Stand-in for Tink's ProtoKeySerialization, under the name the AES-CMAC code uses.
package app.media2;

import com.google.crypto.tink.shaded.protobuf.h_2;
import proto.KeyMaterialType;
import proto.OutputPrefixType;

public class KeyTemplate extends FileOps implements KeySerialization {
    private KeyTemplate(String typeUrl, h_2 value, KeyMaterialType keyMaterialType, OutputPrefixType outputPrefixType, Integer idRequirement) {
        super(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement);
    }

    public static KeyTemplate create(String typeUrl, h_2 value, KeyMaterialType keyMaterialType, OutputPrefixType outputPrefixType, Integer idRequirement) {
        // Unlike Tink, no prefix or id check; KeyTemplateHolder.validate has it.
        return new KeyTemplate(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement);
    }
}
