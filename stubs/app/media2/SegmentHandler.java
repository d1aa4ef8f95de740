// Stand-in for Tink's ParametersSerializer.ParametersSerializationFunction.
package app.media2;

import java.security.GeneralSecurityException;
import primitives.KeyManagerEntry;

public interface SegmentHandler {
    MultiHolder newKey(KeyManagerEntry parameters) throws GeneralSecurityException;
}
