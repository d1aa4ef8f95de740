/*
 * Caches values derived from the camera. cameraInfoLazy wraps a kind-0 CameraInfoSupplier that
 * reads cameraInfoSupplier, and outputSizesLazy wraps a kind-1 supplier that builds the
 * listener-to-CallDirectory map. toCameraSet uses that map to turn a list of listeners into
 * CallDirectory values.
 */
package app.camera3;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import cache.SessionProcessorSource;
import cache.StateAdapter;
import device.CallDirectory;
import impl.ReleasableListener;
import info.CameraInfo;
import lazy.LazyHolder;

public final class UseCaseCameraRegistry {
    public final LazyValueSupplier cameraInfoSupplier;
    /**
     * These initializers run before the constructor body, so the suppliers are created while
     * cameraInfoSupplier and configSupplier are still null. CameraInfoSupplier reads those fields
     * only inside invoke.
     */
    public final LazyHolder cameraInfoLazy = new LazyHolder(new CameraInfoSupplier(this, 0));
    public final LazyHolder outputSizesLazy = new LazyHolder(new CameraInfoSupplier(this, 1));
    public final StateAdapter stateAdapter;
    public final SessionProcessorSource sessionProcessorSupplier;
    public final LazyValueSupplier configSupplier;

    public UseCaseCameraRegistry(LazyValueSupplier cameraInfoSupplier, SessionProcessorSource sessionProcessorSupplier, StateAdapter stateAdapter, LazyValueSupplier configSupplier) {
        this.cameraInfoSupplier = cameraInfoSupplier;
        this.sessionProcessorSupplier = sessionProcessorSupplier;
        this.stateAdapter = stateAdapter;
        this.configSupplier = configSupplier;
    }

    public final CameraInfo getCameraInfo() {
        Object value = this.cameraInfoLazy.getValue();
        return (CameraInfo) value;
    }

    public final LinkedHashSet toCameraSet(List list) {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            // Listeners without a map entry are skipped. The LinkedHashSet keeps first-seen order
            // and drops repeats that CallDirectory's equals treats as equal. An empty list returns
            // an empty set.
            CallDirectory directory = (CallDirectory) ((Map) this.outputSizesLazy.getValue()).get((ReleasableListener) iterator.next());
            if (directory != null) {
                linkedHashSet.add(new CallDirectory(directory.id));
            }
        }
        return linkedHashSet;
    }
}
