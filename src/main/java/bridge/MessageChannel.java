/*
 * Contract for fetching an upload ticket, plus a default request body builder that sends only the
 * plan's binding object.
 */
package bridge;

import app.transfer.CloudUploadPlan;
import app.transfer.TransferState;
import callbacks.ValueSupplier;
import org.json.JSONException;
import org.json.JSONObject;

/** Asks the upload service for a ticket (a signed target) for one step of a cloud upload. */
public interface MessageChannel {
    /**
     * Requests the ticket of kind for plan with payload; parser checks the response and gives the
     * ticket. onFailure runs when the request fails, before the failure is thrown.
     */
    Object requestTicket(String kind, CloudUploadPlan plan, JSONObject payload, TransferState signer,
            ValueSupplier onFailure, of.l_2 parser);

    /** The request body that names the upload: its binding. */
    static JSONObject toJson(CloudUploadPlan plan) {
        try {
            // getJSONObject throws when plan.toJson() has no binding object, and that
            // JSONException becomes an IllegalStateException so callers need no checked handling.
            return new JSONObject().put("binding", plan.toJson().getJSONObject("binding"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
