// Stand-in for a camera plugin holder that keeps a target in o, written from its callers here.
package oe;

/** Holds its target in o. */
public class i {
    public final Object o;

    public i(Object target) {
        this.o = target;
    }
}
