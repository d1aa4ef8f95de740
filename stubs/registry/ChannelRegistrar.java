// Stand-in for the bundled API-26 gate passed before notification channels are touched; one class with channels.ChannelRegistrar.
package registry;

public final class ChannelRegistrar {
    private ChannelRegistrar() {
    }

    public static void ensureReady() {
        channels.ChannelRegistrar.ensureReady();
    }
}
