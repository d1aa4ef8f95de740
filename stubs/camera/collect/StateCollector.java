// Stand-in for camera-pipe's state event collector, written from its callers here.
package camera.collect;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Keeps each state event as the monitor's current state. */
public class StateCollector implements FlowCollector<Object> {
    public final camera.state.CameraStateMonitor monitor;

    public StateCollector(camera.state.CameraStateMonitor monitor, int kind) {
        this.monitor = monitor;
    }

    @Override
    public Object emit(Object value, Continuation<? super kotlin.Unit> continuation) {
        monitor.current = value;
        return kotlin.Unit.INSTANCE;
    }
}
