// Stand-in for Tink's KeyParser.KeyParsingFunction, for keys read from KeySerialization.
package app.media2;

import app.support.permission.PermissionCompat;
import java.security.GeneralSecurityException;

public interface KeyFactory {
    PermissionCompat parseKey(KeySerialization serialization) throws GeneralSecurityException;
}
