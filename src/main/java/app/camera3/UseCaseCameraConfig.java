/*
 * Holds a graph factory function, a state adapter, a session-config adapter and the lazy creation
 * result that LazyValueSupplier reads. Equality and hashing use only the two adapters, so configs
 * that differ in factory or creation result still compare equal.
 */
package app.camera3;

import cache.ConnectionStatus;
import cache.StateAdapter;
import callbacks.UnaryFunction;
import lazy.LazyValue;

public final class UseCaseCameraConfig {
    public final UnaryFunction cameraGraphFactory;
    public final LazyValue lazyCreationResult;
    public final ConnectionStatus sessionConfigAdapter;
    public final StateAdapter graphStateToCameraStateAdapter;

    public UseCaseCameraConfig(UnaryFunction cameraGraphFactory, StateAdapter graphStateToCameraStateAdapter, ConnectionStatus sessionConfigAdapter, LazyValue lazyCreationResult) {
        this.cameraGraphFactory = cameraGraphFactory;
        this.graphStateToCameraStateAdapter = graphStateToCameraStateAdapter;
        this.sessionConfigAdapter = sessionConfigAdapter;
        this.lazyCreationResult = lazyCreationResult;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class<?> cls = null;
        if (obj != null) {
            cls = obj.getClass();
        }
        // Requires the exact class, so a null argument leaves cls null and returns false. Both
        // adapters must be non-null on this instance, since equals is called on them.
        if (UseCaseCameraConfig.class.equals(cls)) {
            UseCaseCameraConfig other = (UseCaseCameraConfig) obj;
            if (this.sessionConfigAdapter.equals(other.sessionConfigAdapter) && this.graphStateToCameraStateAdapter.equals(other.graphStateToCameraStateAdapter)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mirrors equals by hashing only the two adapters. With a sessionConfigAdapter hash of 2
        // and a graphStateToCameraStateAdapter hash of 5, the result is (5 + 2 * 31) * 31 = 2077.
        return (this.graphStateToCameraStateAdapter.hashCode() + (this.sessionConfigAdapter.hashCode() * 31)) * 31;
    }

    @Override
    public final String toString() {
        // sessionProcessor is printed as the fixed text null; no field holds it.
        return "UseCaseCameraConfig(cameraGraphFactory=" + this.cameraGraphFactory + ", graphStateToCameraStateAdapter=" + this.graphStateToCameraStateAdapter + ", sessionConfigAdapter=" + this.sessionConfigAdapter + ", sessionProcessor=null, lazyCreationResult=" + this.lazyCreationResult + ")";
    }
}
