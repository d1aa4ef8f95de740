// Stand-in for several small library tasks merged under one name (an export's error event, a video encoder session's start, a datatransport scheduling step), written from their callers here.
package app.task;

/**
 * Kind 0 tells an export session (a) its result (b) and failure (c); kind 1 starts a video encoder
 * session (a) for a surface request (b) with config (c); kind 3 stores event c of context b in a
 * scheduler's event store (a).
 */
public class r1_2 implements Runnable, b0.k_2.Resolver {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public r1_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((k9.a_2) a).d.add(new Object[]{b, c});
        } else {
            ((t1_2) a).told.add(c != null ? c : b);
        }
    }

    /** Kind 1: no video encoder runs here, so the session's start fails. */
    @Override
    public Object a(p1.i completer) {
        completer.d(new IllegalStateException("No video encoder is available"));
        return "VideoEncoderSession start";
    }
}
