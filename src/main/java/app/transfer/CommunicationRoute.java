package app.transfer;

/** Record from input deviceId after selecting the communication device of deviceType. */
public final class CommunicationRoute {
    public final int deviceId;
    public final int deviceType;

    public CommunicationRoute(int deviceId, int deviceType) {
        this.deviceId = deviceId;
        this.deviceType = deviceType;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CommunicationRoute && deviceId == ((CommunicationRoute) other).deviceId
                && deviceType == ((CommunicationRoute) other).deviceType;
    }

    @Override
    public int hashCode() {
        return deviceId * 31 + deviceType;
    }

    @Override
    public String toString() {
        return "Communication(deviceId=" + deviceId + ", deviceType=" + deviceType + ")";
    }
}
