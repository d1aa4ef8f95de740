// Stand-in for a library controller with an event emitter, written from its callers here.
package s8;

public class Controller {
    public Events events;

    /** Sends a named event to listeners. */
    public interface Events {
        void dispatch(Object source, String name, Object first, Object second, int flags);
    }
}
