// Stand-in for Media3's BackgroundThreadStateHandler, written from its callers here.
package k;

/** Keeps a state {@code e} for the foreground thread while updates of it run on a background handler. */
public class b_2 {
    /** Updates posted and not yet back on the foreground. */
    public int a;
    /** The background handler. */
    public final p3.c0_2 b;
    /** The foreground handler. */
    public final p3.c0_2 c;
    /** The state as the foreground sees it. */
    public Object e;

    public b_2(p3.c0_2 background, p3.c0_2 foreground, Object initialState) {
        this.b = background;
        this.c = foreground;
        this.e = initialState;
    }

    /** Posts {@code update} to the background handler. */
    public void j(Runnable update) {
        b.a.post(update);
    }

    /** Sets the state the foreground sees. */
    public void m(Object state) {
        e = state;
    }
}
