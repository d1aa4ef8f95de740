// Stand-in for CameraX's EncoderImpl input (the part that feeds an encoder), written from its callers here.
package j1;

/** An encoder input bound to its encoder. */
public class v_2 {
    /** The encoder. */
    public final x_2 l;
    /** Set once the input is closed; values offered after that are dropped. */
    public boolean j;

    public v_2(x_2 encoder) {
        this.l = encoder;
    }
}
