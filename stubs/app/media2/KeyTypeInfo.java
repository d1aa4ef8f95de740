// Stand-in for Tink's key type registration record: type URL, primitive class and key material type.
package app.media2;

import proto.KeyMaterialType;

public final class KeyTypeInfo {
    public final String typeUrl;
    public final Class primitiveClass;
    public final KeyMaterialType keyMaterialType;

    public KeyTypeInfo(String typeUrl, Class primitiveClass, KeyMaterialType keyMaterialType) {
        this.typeUrl = typeUrl;
        this.primitiveClass = primitiveClass;
        this.keyMaterialType = keyMaterialType;
    }
}
