// Stand-in for the Flutter embedding's per-event key callback state, written from its callers here.
package keyboard;

/** One key event awaiting its responders' answers. */
public final class KeyEventState {
    public final Object event;
    public final Object handler;
    public int pendingCount;
    public boolean handled;

    public KeyEventState(Object event, Object handler, int pendingCount) {
        this.event = event;
        this.handler = handler;
        this.pendingCount = pendingCount;
    }
}
