// Stand-in for the Kotlin runtime's Unit; one class with core.Unit, written from its callers here.
package common;

public final class NoValue extends core.Unit {
    public static final NoValue INSTANCE = new NoValue();

    private NoValue() {
    }
}
