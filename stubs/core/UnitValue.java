// Stand-in for the Kotlin runtime's Unit; one class with core.Unit, written from its callers here.
package core;

public final class UnitValue extends core.Unit {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
