/*
 * Pairs an event name with its stats map, and toString shows neither, returning a fixed redacted
 * label.
 */
package app.call2;

import java.util.Map;

public final class ConnectivityRecord {
    public final Map stats;
    public final String eventName;

    public ConnectivityRecord(String eventName, Map stats) {
        this.eventName = eventName;
        this.stats = stats;
    }

    @Override
    public final String toString() {
        return "CallV2ConnectivityRecord(redacted)";
    }
}
