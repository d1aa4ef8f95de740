// Stand-in for the bundled API-28 helpers that set key-generation options on a KeyGenParameterSpec builder.
package compat;

import android.security.keystore.KeyGenParameterSpec;

public final class PersonBuilders {
    private PersonBuilders() {}

    /** A key usable only while the device is unlocked. */
    public static void configure(KeyGenParameterSpec.Builder builder) {
        builder.setUnlockedDeviceRequired(true);
    }

    public static void setStrongBox(KeyGenParameterSpec.Builder builder, boolean strongBox) {
        builder.setIsStrongBoxBacked(strongBox);
    }

    public static void setUnlockedDeviceRequired(KeyGenParameterSpec.Builder builder, boolean required) {
        builder.setUnlockedDeviceRequired(required);
    }
}
