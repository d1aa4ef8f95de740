/*
 * Immutable pair of a user id and a device id, with equals and hashCode over both fields so it can
 * serve as a map key; both methods dereference the ids, so they assume non-null values.
 */
package app.transfer;

public final class Binding {
    public final String deviceId;
    public final String userId;

    /**
     * Takes userId first, which is the reverse of the field declaration order.
     */
    public Binding(String userId, String deviceId) {
        this.userId = userId;
        this.deviceId = deviceId;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Binding)) {
                return false;
            }
            Binding binding = (Binding) other;
            if (!this.userId.equals(binding.userId) || !this.deviceId.equals(binding.deviceId)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public int hashCode() {
        return (this.userId.hashCode() * 31) + this.deviceId.hashCode();
    }

    public String toString() {
        return "Binding(userId=" + this.userId + ", deviceId=" + this.deviceId + ")";
    }
}
