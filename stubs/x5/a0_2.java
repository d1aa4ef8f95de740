// Stand-in for Media3's SeiReader, written from its callers here.
package x5;

/** The caption track outputs (c) that the SEI messages of a stream feed. */
public class a0_2 {
    public final q4.g0_2[] c;

    public a0_2(q4.g0_2[] outputs) {
        this.c = outputs;
    }
}
