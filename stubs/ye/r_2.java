// Stand-in for the Kotlin runtime's EmptyList; one class with collections.EmptyList, written from its callers here.
package ye;

/** The shared empty, read-only list {@link #n}. */
public final class r_2 extends collections.EmptyList {
    public static final r_2 n = new r_2();

    private r_2() {
    }
}
