// Stand-in for CameraX's Recorder encoder-setup retry; no video encoder can be made here.
package a0;

/** Kind 10: retries the setup; without an encoder it fails again, so the owner counts the attempt. */
public class i implements Runnable {
    public final Object owner;
    public final int kind;

    public i(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Each run just reports a failure, where CameraX retries making the encoder.
     */
    @Override
    public void run() {
        ((q0.c_2) owner).f(new IllegalStateException("No video encoder is available"));
    }
}
