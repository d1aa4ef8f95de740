// Stand-in for CameraX Camera2's flash state of a capture, written from its callers here.
package y;

/** Flash state a (2 is fired). */
public class j1_2 {
    public final int a;

    public j1_2(int state) {
        this.a = state;
    }
}
