// Stand-in for an event a listener hub dispatches, written from its callers here.
package hub;

public class Event {
    public final String id;
    public final Object payload;

    public Event(String id, Object payload) {
        this.id = id;
        this.payload = payload;
    }
}
