// Stand-in for the bundled API-26 gate passed before notification channels are touched, written from its callers here.
package channel;

public final class ChannelRegistrar {
    private ChannelRegistrar() {
    }

    public static void prepare() {
        channels.ChannelRegistrar.prepare();
    }
}
