// Stand-in for Google datatransport's Logging, written from its callers here.
package app.logging;

import android.util.Log;

public final class Logs {
    private Logs() {
    }

    /** The log tag of name, under datatransport's prefix. */
    public static String tag(String name) {
        return "TransportRuntime." + name;
    }

    /** Logs format with arg at debug level when that level is on for name's tag. */
    public static void log(String name, String format, Object arg) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, String.format(format, arg));
    }
}
