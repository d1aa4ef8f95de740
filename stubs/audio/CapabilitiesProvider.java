// Stand-in for Media3's AudioOutputProvider built from capability settings, written from its callers here.
package audio;

import common.CapabilitiesBuilder;

public final class CapabilitiesProvider {
    public final Object context;
    public final Object capabilities;
    public final Object holder;
    public final Object trackProvider;

    public CapabilitiesProvider(CapabilitiesBuilder builder) {
        this.context = builder.context;
        this.capabilities = builder.capabilities;
        this.holder = builder.holder;
        this.trackProvider = builder.trackProvider;
    }
}
