// Stand-in for the Kotlin runtime's Unit under another name, written from its callers here.
package basics;

public final class UnitValue extends core.Unit {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
