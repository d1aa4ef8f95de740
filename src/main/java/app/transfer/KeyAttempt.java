/*
 * An immutable pair of the flags strongBox and unlockedDeviceRequired, with value-based equals,
 * hashCode and toString, so two attempts with the same flags act as the same set member or map
 * key.
 */
package app.transfer;

public final class KeyAttempt {
    public final boolean strongBox;
    public final boolean unlockedDeviceRequired;

    public KeyAttempt(boolean strongBox, boolean unlockedDeviceRequired) {
        this.strongBox = strongBox;
        this.unlockedDeviceRequired = unlockedDeviceRequired;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyAttempt)) {
            return false;
        }
        KeyAttempt keyAttempt = (KeyAttempt) obj;
        return this.strongBox == keyAttempt.strongBox && this.unlockedDeviceRequired == keyAttempt.unlockedDeviceRequired;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so (true, false) hashes to 1231
        // * 31 + 1237 = 39398.
        return (Boolean.hashCode(this.strongBox) * 31) + Boolean.hashCode(this.unlockedDeviceRequired);
    }

    public String toString() {
        return "Attempt(strongBox=" + this.strongBox + ", unlockedDeviceRequired=" + this.unlockedDeviceRequired + ")";
    }
}
