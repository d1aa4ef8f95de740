// Stand-in for the bundled API-26 gate passed before notification channels are touched; another name of channels.ChannelRegistrar.
package o7;

public final class ChannelRegistrar {
    private ChannelRegistrar() {
    }

    public static void prepare() {
        channels.ChannelRegistrar.prepare();
    }
}
