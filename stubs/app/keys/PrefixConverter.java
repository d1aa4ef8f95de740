// Stand-in for Tink's AES-CMAC variant to proto output prefix mapping.
package app.keys;

import app.crypto.mac.OutputPrefixType;
import java.security.GeneralSecurityException;

public final class PrefixConverter {
    public static proto.OutputPrefixType toProtoPrefix(Object variant) throws GeneralSecurityException {
        if (variant == OutputPrefixType.TINK) return proto.OutputPrefixType.TINK;
        if (variant == OutputPrefixType.CRUNCHY) return proto.OutputPrefixType.CRUNCHY;
        if (variant == OutputPrefixType.LEGACY) return proto.OutputPrefixType.LEGACY;
        if (variant == OutputPrefixType.NO_PREFIX) return proto.OutputPrefixType.RAW;
        throw new GeneralSecurityException("Unable to serialize variant: " + variant);
    }

    public static OutputPrefixType fromProtoPrefix(proto.OutputPrefixType type) throws GeneralSecurityException {
        switch (type) {
            case TINK: return OutputPrefixType.TINK;
            case CRUNCHY: return OutputPrefixType.CRUNCHY;
            case LEGACY: return OutputPrefixType.LEGACY;
            case RAW: return OutputPrefixType.NO_PREFIX;
            default: throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + type);
        }
    }
}
