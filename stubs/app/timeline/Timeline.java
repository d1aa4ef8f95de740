// Stand-in for a timeline with the window its timeouts are scheduled in, written from its callers here.
package app.timeline;

public final class Timeline {
    public final Object window;

    public Timeline(Object window) {
        this.window = window;
    }
}
