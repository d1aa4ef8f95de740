// Stand-in for the bundled API-25 telecom helper, written from its callers here.
package telecom;

import android.telecom.Connection;

public final class ConnectionSetup {
    private ConnectionSetup() {
    }

    /** Marks the connection as managed by this app rather than by the phone app. */
    public static void apply(Connection connection) {
        connection.setConnectionProperties(connection.getConnectionProperties() | Connection.PROPERTY_SELF_MANAGED);
    }
}
