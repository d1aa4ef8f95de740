// Stand-in for Tink's KeySerializer.KeySerializationFunction.
package app.media2;

import app.support.permission.PermissionCompat;
import java.security.GeneralSecurityException;

public interface KeySerializationFunction {
    FileOps serializeKey(PermissionCompat key) throws GeneralSecurityException;
}
