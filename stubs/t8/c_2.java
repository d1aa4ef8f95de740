// Stand-in for a Flutter platform view, written from its callers here.
package t8;

/** A created view; n is what it hands back. */
public class c_2 {
    public final Object n;

    public c_2(Object n) {
        this.n = n;
    }
}
