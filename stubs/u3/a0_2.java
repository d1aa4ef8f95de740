// Stand-in for a bundled failure callback (kind 7: a CameraX snapshot that could not be queued), written from its callers here.
package u3;

/** Fails the completer a: the GL renderer was not ready to take the snapshot. */
public class a0_2 implements Runnable {
    public final p1.i a;
    public final int kind;

    public a0_2(p1.i completer, int kind) {
        this.a = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        a.d(new Exception("Failed to snapshot: OpenGLRenderer not ready."));
    }
}
