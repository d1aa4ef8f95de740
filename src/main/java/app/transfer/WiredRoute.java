package app.transfer;

/** Record from the wired or USB headset input deviceId. */
public final class WiredRoute {
    public final int deviceId;

    public WiredRoute(int deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WiredRoute && deviceId == ((WiredRoute) other).deviceId;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(deviceId);
    }

    @Override
    public String toString() {
        return "Wired(deviceId=" + deviceId + ")";
    }
}
