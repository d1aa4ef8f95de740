// Stand-in for small bundled classes merged under one name (a named marker symbol, a holder whose get() hands back what it holds, a factory chosen by kind), written from their callers here.
package android.support.v4.media;

/** A marker or holder: {@code o} is the held value (or the marker's name) and {@code kind} the role. */
public class g implements q0.c_2 {
    public final int kind;
    public Object o;

    public g(int kind) {
        this.kind = kind;
    }

    public g(Object o, int kind) {
        this.o = o;
        this.kind = kind;
    }

    /** The held value. */
    public Object get() {
        return o;
    }

    @Override
    public String toString() {
        return o instanceof String ? "<" + o + ">" : "g(kind=" + kind + ", " + o + ")";
    }

    /** As a future callback: a success needs no action. */
    @Override
    public void a(Object result) {
        // The held session is already ready once its encoder is configured.
    }

    /** As a future callback: for kind 6 a failed encoder configure ends the held video encoder session. */
    @Override
    public void f(Throwable error) {
        if (kind == 6 && o instanceof c1.y0_2) {
            ((c1.y0_2) o).terminateNow();
        }
    }
}
