/*
 * Validation helpers for cloud upload server replies, built on CallTelemetry so that every failed
 * check fails the same way. The class is also a RangeCompat holding camera metadata. checkBinding
 * puts the pieces together: exact key set first, then each field compared with the upload plan.
 */
package channel;

import app.transfer.CloudUploadPlan;
import bridge.CallTelemetry;
import features.RangeCompat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import metadata.CameraMetadata;
import org.json.JSONObject;

/**
 * Checks of cloud upload server replies (every failed check throws the upload's invalid failure),
 * and the range compat used when the camera reports no zoom range.
 */
public class MessageChannel implements RangeCompat {
    public final CameraMetadata metadata;
    /** The origins (scheme, host and port) that upload URLs may point at. */
    public Object allowedHosts;

    public MessageChannel(CameraMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Every check in this class ends here or in reject, so all failures come out of CallTelemetry.
     */
    public static void require(boolean condition) {
        CallTelemetry.requireTrue(condition);
    }

    /** Always fails. */
    public static void reject() {
        CallTelemetry.failInvalid();
    }

    /** The object's keys must be exactly the given ones. */
    public static void checkKeys(JSONObject json, String[] keys) {
        // Compared as sets, so order does not matter and a duplicate in keys counts once. Example:
        // JSON keys {a, b} against [a, b, c] fails, and so does {a, b, c} against [a, b].
        Set<String> present = new HashSet<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            present.add(it.next());
        }
        Set<String> expected = new HashSet<>();
        for (String key : keys) {
            expected.add(key);
        }
        require(present.equals(expected));
    }

    public static String getString(String key, JSONObject json) {
        return CallTelemetry.requireString(key, json);
    }

    public static JSONObject requireObject(String key, JSONObject json) {
        // opt gives null for a missing key, so a missing value and a non-object value both reach
        // reject.
        Object value = json.opt(key);
        if (!(value instanceof JSONObject)) {
            reject();
        }
        return (JSONObject) value;
    }

    /** The binding the server echoes must be the plan's own, field for field. */
    public static void checkBinding(JSONObject binding, CloudUploadPlan plan) {
        // Checking the key set first means an extra or missing field fails before any value is
        // read.
        checkKeys(binding, new String[]{"operation_id", "session_id", "blob_id", "content_version", "cipher_bytes", "part_bytes"});
        // && stops at the first mismatch. The two byte counts are read through
        // requireNonNegativeLong and compared with the plan's numbers using ==.
        require(getString("operation_id", binding).equals(plan.operationId)
                && getString("session_id", binding).equals(plan.sessionId)
                && getString("blob_id", binding).equals(plan.blobId)
                && getString("content_version", binding).equals(plan.contentVersion)
                && CallTelemetry.requireNonNegativeLong("cipher_bytes", binding) == plan.cipherBytes
                && CallTelemetry.requireNonNegativeLong("part_bytes", binding) == plan.partBytes);
    }
}
