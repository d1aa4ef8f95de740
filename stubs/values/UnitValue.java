// Stand-in for the Kotlin runtime's Unit, written from its callers here.
package values;

public final class UnitValue {
    /** kotlin's own Unit, the result of a coroutine that returns nothing. */
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
