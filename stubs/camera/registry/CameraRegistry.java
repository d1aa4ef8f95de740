// Stand-in for camera-pipe's registry of open cameras, written from its callers here.
package camera.registry;

import java.util.LinkedHashMap;
import java.util.Map;

/** The open cameras by id; each runs its session job in its owner's scope. */
public class CameraRegistry {
    public final Map<Object, Camera> cameras = new LinkedHashMap<>();

    /** An open camera: its session and the owner whose scope runs its cleanup. */
    public static class Camera {
        public final Session session;
        public final Owner owner;

        public Camera(Session session, Owner owner) {
            this.session = session;
            this.owner = owner;
        }
    }

    /** A camera session, running job. */
    public static class Session {
        public final kotlinx.coroutines.Job job;

        public Session(kotlinx.coroutines.Job job) {
            this.job = job;
        }
    }

    /** What a camera belongs to, with the scope its work runs in. */
    public static class Owner {
        public final kotlinx.coroutines.CoroutineScope scope;

        public Owner(kotlinx.coroutines.CoroutineScope scope) {
            this.scope = scope;
        }
    }
}
