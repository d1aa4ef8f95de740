// Stand-in for camera-pipe's camera opener (holds the camera manager o), written from its callers here.
package b1;

public class e_2 {
    public final Object o;

    public e_2(Object manager) {
        this.o = manager;
    }
}
