// Stand-in for WorkManager's WorkInfo.State helpers, written from its callers here.
package helpers;

/** Work states: 0 unknown, 1 enqueued, 2 running, 3 succeeded, 4 failed, 5 blocked, 6 cancelled. */
public class HashBuilder {
    /** Whether the state is final: succeeded, failed or cancelled. */
    public static boolean isTerminal(int state) {
        return state == 3 || state == 4 || state == 6;
    }

    /** The state's name. */
    public static String describe(int state) {
        switch (state) {
            case 1:
                return "ENQUEUED";
            case 2:
                return "RUNNING";
            case 3:
                return "SUCCEEDED";
            case 4:
                return "FAILED";
            case 5:
                return "BLOCKED";
            case 6:
                return "CANCELLED";
            default:
                return "null";
        }
    }
}
