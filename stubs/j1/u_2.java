// Stand-in for CameraX encoder's outlined callback calls, written from their callers here.
package j1;

/** Kind 1 tells an encoder callback that its encoder stopped. */
public class u_2 implements Runnable {
    public final k_2 callback;
    public final int kind;

    public u_2(k_2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.c();
    }
}
