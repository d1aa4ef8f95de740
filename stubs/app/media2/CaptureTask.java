// Stand-in for Tink's PrimitiveConstructor.PrimitiveConstructionFunction.
package app.media2;

import app.support.permission.PermissionCompat;
import java.security.GeneralSecurityException;

public interface CaptureTask {
    Object createPrimitive(PermissionCompat key) throws GeneralSecurityException;
}
