/*
 * Sets release_pending to false on the given JSONObject and returns that same object.
 */
package app.transfer;

import callbacks.UnaryFunction;
import org.json.JSONException;
import org.json.JSONObject;

/** Edits an upload's progress document; kind 4 clears release_pending once the work is enqueued. */
public final class QueueStateEditor implements UnaryFunction {
    public final int kind;

    public QueueStateEditor(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object state) {
        try {
            // put returns its receiver, so the edited document itself is the result; state must be
            // a JSONObject.
            return ((JSONObject) state).put("release_pending", false);
        } catch (JSONException e) {
            // A JSONException is rethrown as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
