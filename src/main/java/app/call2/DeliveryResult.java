/*
 * Immutable pair of one delivery pump's status string and the remaining JSON reply fields, handed
 * back to the caller.
 */
package app.call2;

import org.json.JSONObject;

/** One pump of the native call delivery: its status ("deferred", ...) and the rest of the reply. */
public final class DeliveryResult {
    public final String status;
    public final JSONObject details;

    public DeliveryResult(String status, JSONObject details) {
        this.status = status;
        this.details = details;
    }
}
