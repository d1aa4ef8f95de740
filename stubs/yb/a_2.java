// Stand-in for Firebase components' Component (as its traced factory reads it), written from its callers here.
package yb;

public final class a_2 {
    /** The factory that makes the component's instance. */
    public final c_2 f;

    public a_2(c_2 factory) {
        this.f = factory;
    }
}
