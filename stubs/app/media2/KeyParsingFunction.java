// Stand-in for Tink's KeyParser.KeyParsingFunction.
package app.media2;

import app.support.permission.PermissionCompat;
import java.security.GeneralSecurityException;

public interface KeyParsingFunction {
    PermissionCompat parseKey(AppLifecycle serialization) throws GeneralSecurityException;
}
