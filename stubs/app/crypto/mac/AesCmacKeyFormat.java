// Stand-in for Tink's HmacKey: its parameters, secret key bytes and the id its output prefix carries (null when none).
package app.crypto.mac;

import app.core.ShareStore;
import app.support.permission.PermissionCompat;

public final class AesCmacKeyFormat extends PermissionCompat {
    public final HmacParameters parameters;
    public final ShareStore keyBytes;
    public final Integer idRequirement;

    public AesCmacKeyFormat(HmacParameters parameters, ShareStore keyBytes, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }
}
