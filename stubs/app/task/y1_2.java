// Stand-in for Media3 Transformer's internal listener bridge, written from its callers here.
package app.task;

/** Holds the session listener e (its o_2 is the running t1_2) and the mime type overrides d (p audio, q_3 video). */
public class y1_2 {
    public final t9.i e;
    public final android.support.v4.media.session.v_2 d;

    public y1_2(t9.i listener, android.support.v4.media.session.v_2 overrides) {
        this.e = listener;
        this.d = overrides;
    }
}
