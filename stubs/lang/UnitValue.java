// Stand-in for the Kotlin runtime's Unit; one class with core.Unit, written from its callers here.
package lang;

public final class UnitValue extends core.Unit {
    public static final core.Unit INSTANCE = core.UnitValue.INSTANCE;

    private UnitValue() {
    }
}
