package app.transfer;

/** Record from the Bluetooth SCO input deviceId, once SCO audio is connected. */
public final class ScoRoute {
    public final int deviceId;

    public ScoRoute(int deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScoRoute && deviceId == ((ScoRoute) other).deviceId;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(deviceId);
    }

    @Override
    public String toString() {
        return "Sco(deviceId=" + deviceId + ")";
    }
}
