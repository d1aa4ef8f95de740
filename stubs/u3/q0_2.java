// Stand-in for Media3 ExoPlayer's player implementation, as far as its analytics collector goes, written from its callers here.
package u3;

/** A player and the analytics collector c that tracks its media period queue. */
public class q0_2 {
    public final v3.d_2 c;

    public q0_2(v3.d_2 collector) {
        this.c = collector;
    }
}
