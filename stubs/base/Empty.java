// Stand-in for the Kotlin runtime's Unit under another name, written from its callers here.
package base;

/** The single "no value" result. */
public final class Empty extends core.Unit {
    public static final Empty INSTANCE = new Empty();

    private Empty() {
    }
}
