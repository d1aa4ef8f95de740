/*
 * Records the last control state applied for each id in a concurrent map. A later apply for the
 * same id replaces the earlier state, and the map rejects null states.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Camera control stand-in: no camera runs here, so it keeps the control state applied per id. */
public class CameraControl {
    public final Map<Long, y0.ControlState> states = new ConcurrentHashMap<>();

    public void apply(long id, y0.ControlState state) {
        states.put(id, state);
    }
}
