// Stand-in for CameraX's Recorder callback on a video encoder session ready to release, written from its callers here.
package app.media2;

/** Kind 3: once session may be released, the recorder drops it unless it is still the current one. */
public class d0_2 implements q0.c_2 {
    public final Object recorder;
    public final int kind;
    public final Object session;

    public d0_2(Object recorder, int kind, Object session) {
        this.recorder = recorder;
        this.kind = kind;
        this.session = session;
    }

    @Override
    public void a(Object result) {
        c1.l0_2 owner = (c1.l0_2) recorder;
        if (owner.c0 != session) {
            ((c1.y0_2) session).terminateNow();
        }
    }

    @Override
    public void f(Throwable error) {
        f0.d_2.G("Recorder");
    }
}
