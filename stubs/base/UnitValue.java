// Stand-in for the Kotlin runtime's Unit under another name; it hands on to base.Unit.
package base;

public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
