// Stand-in for camera-pipe's camera state monitor, written from its callers here.
package camera.state;

import kotlinx.coroutines.flow.Flow;

/** Follows a camera's state events; current is the last one seen. */
public class CameraStateMonitor {
    public final Flow<Object> events;
    public volatile Object current;

    public CameraStateMonitor(Flow<Object> events) {
        this.events = events;
    }
}
