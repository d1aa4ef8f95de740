// Stand-in for the Kotlin runtime's Ref.LongRef (a captured, mutable local), written from its callers here.
package pf;

public final class p_2 {
    public long n;
}
