// Stand-in for a Media3 effect stage that owns GL objects and hands results to a dispatcher, written from its callers here.
package effect;

import mediacore.Extractor;

public final class CameraDisplayProvider {
    /** Hands a result on. */
    public interface Dispatcher {
        void dispatch(Object payload);
    }

    public final Extractor glObjects;
    public final Dispatcher dispatcher;
    public Object payload;

    public CameraDisplayProvider(Extractor glObjects, Dispatcher dispatcher) {
        this.glObjects = glObjects;
        this.dispatcher = dispatcher;
    }
}
