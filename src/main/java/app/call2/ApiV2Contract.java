/*
 * A static facade over CallProtocol for the engine's JSON replies. Only parseDeliveryResult does
 * its own parsing.
 */
package app.call2;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** Checks and readers for the native call engine's JSON replies; most hand on to CallProtocol. */
public final class ApiV2Contract {
    /**
     * The private constructor prevents instances, since the class only holds static helpers.
     */
    private ApiV2Contract() {
    }

    /** Requires a canonical version 4 UUID. */
    public static void checkUuidV4Canonical(String value) {
        CallProtocol.checkUuidV4Format(value);
    }

    public static void requireExactKeys(JSONObject json, String... keys) {
        CallProtocol.requireExactKeys(json, keys);
    }

    public static String getUuidField(String key, JSONObject json) throws JSONException {
        return CallProtocol.getUuidField(key, json);
    }

    /** An integral field (revision or Unix seconds). */
    public static long getTimestampField(String key, JSONObject json) throws JSONException {
        return CallProtocol.getLongField(key, json);
    }

    public static JSONObject installationJson(g7.n_2 installation) throws JSONException {
        return CallProtocol.toInstallationJson(installation);
    }

    /** A UTF-8 JSON reply: its "status" string, and the other keys as details. */
    public static DeliveryResult parseDeliveryResult(byte[] reply) throws JSONException {
        // The bytes are decoded as UTF-8, with malformed sequences becoming replacement
        // characters. Text that is not a JSON object throws JSONException.
        JSONObject json = new JSONObject(new String(reply, StandardCharsets.UTF_8));
        // A missing status key throws JSONException before anything is removed.
        String status = json.getString("status");
        // Removing status changes the parsed object, so the details hold every key except status.
        // For example, {"status":"ok","id":1} gives status ok and details {"id":1}.
        json.remove("status");
        return new DeliveryResult(status, json);
    }
}
