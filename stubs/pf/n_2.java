// Stand-in for the Kotlin runtime's Ref.BooleanRef (a captured, mutable local), written from its callers here.
package pf;

public final class n_2 {
    public boolean n;
}
