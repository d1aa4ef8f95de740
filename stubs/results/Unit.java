// Stand-in for the Kotlin runtime's Unit; one class with core.Unit, written from its callers here.
package results;

public final class Unit extends core.Unit {
    public static final core.Unit INSTANCE = core.UnitValue.INSTANCE;

    private Unit() {
    }
}
