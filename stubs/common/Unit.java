// Stand-in for the Kotlin runtime's Unit; one class with core.Unit, written from its callers here.
package common;

public final class Unit extends core.Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
