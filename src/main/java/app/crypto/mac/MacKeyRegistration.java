/*
 * Builds the shared AES-CMAC registration objects once, in a static initializer: a converter, two
 * key manager bindings from AesCmacKey to HmacKeyManager and to Key, and the type descriptor for
 * the AES-CMAC type URL with symmetric key material.
 */
package app.crypto.mac;

import app.keys.HmacKeyManager;

import app.media2.KeyManagerBinding;
import app.media2.KeyTypeInfo;

import converters.TypeConverter;

import primitives.Key;

import proto.AesCmacKeyProto;
import proto.KeyMaterialType;

public abstract class MacKeyRegistration {
    public static final TypeConverter aesCmacGetterConfig;
    public static final KeyManagerBinding aesCmacKeyManager;
    public static final KeyManagerBinding aesCmacParamsManager;
    public static final KeyTypeInfo aesCmacKeyType;

    static {
        aesCmacGetterConfig = new TypeConverter(11);
        aesCmacKeyManager = new KeyManagerBinding(AesCmacKey.class, HmacKeyManager.class, new io.flutter.view.b_2(29));
        // With kind 0, KeyProtoHandler.createPrimitive accepts only 32-byte AES-CMAC keys.
        aesCmacParamsManager = new KeyManagerBinding(AesCmacKey.class, Key.class, new KeyProtoHandler(0));
        AesCmacKeyProto.getDefaultInstance();
        aesCmacKeyType = new KeyTypeInfo("type.googleapis.com/google.crypto.tink.AesCmacKey", Key.class, KeyMaterialType.SYMMETRIC);
    }

}
