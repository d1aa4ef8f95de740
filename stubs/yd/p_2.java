// Stand-in for a Flutter key-event reply holder wrapping the callback to answer, written from its callers here.
package yd;

public class p_2 {
    /** The callback the reply goes to. */
    public final Object a;

    public p_2(Object callback) {
        this.a = callback;
    }
}
