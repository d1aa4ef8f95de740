// Stand-in for Tink's ParametersParser.ParametersParsingFunction.
package app.media2;

import java.security.GeneralSecurityException;
import primitives.KeyManagerEntry;

public interface ProtoKeyManager {
    KeyManagerEntry parseParameters(MultiHolder serialization) throws GeneralSecurityException;
}
