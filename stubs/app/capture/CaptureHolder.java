// Stand-in for CameraX's CameraX instance as its shutdown reads it, written from its callers here.
package app.capture;

import java.util.concurrent.Executor;

/** The camera, the image writer state, the camera repository and the executor callbacks run on. */
public final class CaptureHolder {
    public final Camera camera;
    public final State stateHolder;
    public final app.repository.Repository repository;
    public final Executor callbackExecutor;

    public CaptureHolder(Camera camera, State stateHolder, app.repository.Repository repository, Executor callbackExecutor) {
        this.camera = camera;
        this.stateHolder = stateHolder;
        this.repository = repository;
        this.callbackExecutor = callbackExecutor;
    }

    public interface Camera {
        void close();
    }

    /** An optional value: present once set. */
    public static final class State {
        public volatile Object value;

        public boolean isPresent() {
            return value != null;
        }

        public Object getValue() {
            return value;
        }
    }
}
