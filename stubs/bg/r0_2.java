// Stand-in for kotlinx-coroutines' SharingStarted companion (Eagerly, Lazily), written from its callers here.
package bg;

public final class r0_2 {
    /** Starts at once and never stops. */
    public static final v0_2 a = new v0_2(Long.MAX_VALUE, Long.MAX_VALUE);
    /** Starts with the first subscriber and never stops. */
    public static final v0_2 b = new v0_2(Long.MAX_VALUE, Long.MAX_VALUE);

    private r0_2() {
    }
}
