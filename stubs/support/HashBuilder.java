// Stand-in for small outlined helpers (string concatenation, work-state check), written from their callers here.
package support;

public class HashBuilder {
    public static String concat(String first, String second) {
        return first + second;
    }

    /** Whether a work state (1 enqueued .. 6 cancelled) is final: succeeded, failed or cancelled. */
    public static boolean isTerminal(int state) {
        return state == 3 || state == 4 || state == 6;
    }
}
