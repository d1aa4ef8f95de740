// Stand-in for the bundled API-26 gate passed before notification channels are touched, written from its callers here.
package notifications;

public final class ChannelRegistrar {
    private ChannelRegistrar() {
    }

    public static void ensureRegistered() {
        channels.ChannelRegistrar.prepare();
    }

    public static void prepare() {
        channels.ChannelRegistrar.prepare();
    }
}
