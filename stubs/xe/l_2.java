// Stand-in for the Kotlin runtime's Unit; one class with core.Unit, written from its callers here.
package xe;

/** The one value {@link #a} of a call that returns nothing. */
public final class l_2 extends core.Unit {
    public static final l_2 a = new l_2();

    private l_2() {
    }
}
