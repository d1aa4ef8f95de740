// Stand-in for a Media3 listener holder bound to its player, written from its callers here.
package u3;

public class v_2 {
    public final z_2 n;

    public v_2(z_2 player) {
        this.n = player;
    }
}
