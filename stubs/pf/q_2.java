// Stand-in for the Kotlin runtime's Ref.ObjectRef (a captured, mutable local), written from its callers here.
package pf;

public final class q_2 {
    public Object n;
}
