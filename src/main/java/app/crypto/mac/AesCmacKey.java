/*
 * Holds the parameters, key material and optional id of one key. The key material is cast to
 * ShareStore in the constructor, so any other type fails there with ClassCastException; no field
 * is checked against the parameters here.
 */
package app.crypto.mac;

import app.core.ShareStore;
import app.support.permission.PermissionCompat;

/** An AES-CMAC key: its parameters, its secret key bytes and the id its output prefix carries (null when none). */
public class AesCmacKey extends PermissionCompat {
    public final AesCmacParameters parameters;
    public final ShareStore keyMaterial;
    public final Integer idRequirement;

    public AesCmacKey(AesCmacParameters parameters, Object keyMaterial, Integer idRequirement) {
        this.parameters = parameters;
        this.keyMaterial = (ShareStore) keyMaterial;
        this.idRequirement = idRequirement;
    }
}
