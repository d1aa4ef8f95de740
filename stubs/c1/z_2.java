// Stand-in for a bundled no-op callback (kind 15: CameraX's failure callback of GL work that needs none), written from its callers here.
package c1;

public class z_2 implements Runnable {
    public final int kind;

    public z_2(int kind) {
        this.kind = kind;
    }

    /** Nothing is to be done when such work cannot run. */
    @Override
    public void run() {
    }
}
