// Stand-in for camera-pipe's VirtualCamera (a connection to a camera), written from its callers here; the camera device does not run here.
package camera.state;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** A camera connection: its state flow, and disconnect, which closes it. */
public class CameraConnection {
    private final MutableStateFlow<CameraState> current = StateFlowKt.MutableStateFlow(new UnopenedState());

    /** The connection's state, then each change. */
    public StateFlow<CameraState> getState() {
        return current;
    }

    /** Disconnects: the connection is closed. */
    public void disconnect() {
        current.setValue(new ClosedState("disconnected"));
    }
}
