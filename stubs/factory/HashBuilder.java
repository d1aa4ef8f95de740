// Stand-in for the Dagger camera component's switching-provider factory, written from its callers here.
package factory;

import app.camera.MultiRoleHolder;
import app.camera3.CameraCapabilities;
import app.camera3.CameraInfoSource;
import di.CachingProvider;
import di.ProviderHandle;

public final class HashBuilder {
    private HashBuilder() {
    }

    /** The cached provider of binding {@code id} of the camera capabilities component. */
    public static ProviderHandle lazy(CameraInfoSource source, CameraCapabilities capabilities, int id) {
        return CachingProvider.wrap(new MultiRoleHolder(id, 12, source, capabilities));
    }
}
