// Stand-in for a Kotlin file class that owns local functions named by function references, written from its callers here.
package pf;

/** Named only as the owner class of function references. */
public final class h_2 {
    private h_2() {
    }
}
