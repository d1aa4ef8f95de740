// Stand-in for a bundled library's delayed action, written from its callers here.
package p8;

/** An action to run delayMs after it is asked for. */
public final class c_2 {
    public final long delayMs;
    public final Object action;

    private c_2(long delayMs, Object action) {
        this.delayMs = delayMs;
        this.action = action;
    }

    public static c_2 a(long delayMs, Object action) {
        return new c_2(delayMs, action);
    }
}
