// Stand-in for the Kotlin runtime's EmptySet; one class with collections.EmptySet, written from its callers here.
package ye;

/** The shared empty, read-only set {@link #n}. */
public final class t_2 extends collections.EmptySet {
    public static final t_2 n = new t_2();

    private t_2() {
    }
}
