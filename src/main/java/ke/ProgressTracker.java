/*
 * Turns a hand-off failure into a reply map.
 */
package ke;

import java.util.Map;

/** Tracks the step a native attachment hand-off has reached and describes a failure with it. */
public class ProgressTracker extends CallTransport {
    public ProgressTracker(int kind) {
        super(kind);
    }

    /** The failure's reply details (step reached, error kind) and how many leases were processed. */
    public final Map<String, Object> describeFailure(Exception failure, int processed) {
        // The base reply is built with 0, then "processed" is added, replacing any entry under
        // that key.
        Map<String, Object> reply = toReply(failure, 0);
        reply.put("processed", processed);
        return reply;
    }
}
