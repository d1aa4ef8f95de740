// Stand-in for CameraX's image reader owner (its image-available listener forwards to c), written from its callers here.
package q;

/** Hands each image its reader makes ready to the receiver c. */
public class o0_2 {
    /** Takes the images of a reader; closing each is up to it. */
    public interface Receiver {
        void i(f0.h1_2 image);
    }

    public final Receiver c;

    public o0_2(Receiver receiver) {
        this.c = receiver;
    }
}
