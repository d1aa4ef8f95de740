// Stand-in for Tink's KeySerializer.KeySerializationFunction, for keys written as KeyTemplate.
package app.media2;

import app.support.permission.PermissionCompat;
import java.security.GeneralSecurityException;

public interface Action {
    KeyTemplate toProtoKey(PermissionCompat key) throws GeneralSecurityException;
}
