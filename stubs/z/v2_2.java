// Stand-in for camera-camera2-pipe's camera status monitor (keeps the camera events it is handed); it drives no camera.
package z;

import java.util.concurrent.CopyOnWriteArrayList;

public class v2_2 {
    /** The events handled so far, oldest first. */
    public final CopyOnWriteArrayList<Object> events = new CopyOnWriteArrayList<>();

    private Object handle(Object event) {
        events.add(event);
        return kotlin.Unit.INSTANCE;
    }

    public Object d(Object event, Object continuation) {
        return handle(event);
    }

    public Object e(Object event, Object continuation) {
        return handle(event);
    }

    public Object f(Object event, Object continuation) {
        return handle(event);
    }

    public Object g(Object event, Object continuation) {
        return handle(event);
    }
}
