/*
 * Supplies one of two values for a UseCaseCameraRegistry, chosen by kind. Kind 0 fetches the
 * CameraInfo from the registry's cameraInfoSupplier; any other kind builds a read-only map from
 * ReleasableListener to CallDirectory. The registry uses kind 0 for cameraInfoLazy and kind 1 for
 * outputSizesLazy, and the map path reads the camera info back through getCameraInfo.
 */
package app.camera3;

import info.CameraInfo;
import info.StreamRegistry;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import callbacks.ValueSupplier;
import impl.ReleasableListener;

import device.CallDirectory;
import device.CameraStream;
import device.LifecycleEvent;

import collections.MapUtils;

public final class CameraInfoSupplier implements ValueSupplier {
    public final int kind;
    public final UseCaseCameraRegistry owner;

    public CameraInfoSupplier(UseCaseCameraRegistry owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (CameraInfo) this.owner.cameraInfoSupplier.get();
            default:
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                UseCaseCameraRegistry cameraRegistry = this.owner;
                // Walks the event-to-listener map in its own order and drops any event with no
                // stream in the StreamRegistry. If two events share one listener, only the later
                // stream's id is kept, because put replaces the earlier value.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) cameraRegistry.configSupplier.get()).entrySet()) {
                    LifecycleEvent key = (LifecycleEvent) entry.getKey();
                    ReleasableListener value = (ReleasableListener) entry.getValue();
                    StreamRegistry streamRegistry = cameraRegistry.getCameraInfo().registry;
                    CameraStream stream = (CameraStream) streamRegistry.streams.get(key);
                    if (stream != null) {
                        linkedHashMap.put(value, new CallDirectory(stream.id));
                    }
                }
                return MapUtils.unmodifiable(linkedHashMap);
        }
    }
}
