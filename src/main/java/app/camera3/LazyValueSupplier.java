/*
 * Reads the CreationResult from the owner's lazyCreationResult. Kind 0 passes its key to
 * cameraGraphFactory and returns the result as a CameraInfo; any other kind returns the result's
 * value field directly. Both kinds read the same lazyCreationResult.
 */
package app.camera3;

import info.CameraInfo;
import metadata.CreationResult;
import provider.ValueProvider;

public final class LazyValueSupplier implements ValueProvider {
    public final int kind;
    public final UseCaseCameraConfig owner;

    public LazyValueSupplier(UseCaseCameraConfig owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (CameraInfo) this.owner.cameraGraphFactory.invoke(((CreationResult) this.owner.lazyCreationResult.getValue()).key);
            default:
                return ((CreationResult) this.owner.lazyCreationResult.getValue()).value;
        }
    }
}
