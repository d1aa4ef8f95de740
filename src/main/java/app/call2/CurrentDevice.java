/*
 * Validated, copied identity of the current device: user id, user key, device id, credential,
 * signature key, payload and signature. The constructor rejects malformed input. matches compares
 * every field by content. toJson serializes the ids and the base64url-encoded credential and key.
 * toString hides all values.
 */
package app.call2;

import collections.Lists;
import errors.Requirements;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class CurrentDevice {
    public final String deviceId;
    public final byte[] credential;
    public final byte[] payload;
    public final byte[] signature;
    public final byte[] signatureKey;
    public final String userId;
    public final String userKey;

    public CurrentDevice(String userId, String userKey, String deviceId, byte[] credential, byte[] signatureKey, byte[] payload, byte[] signature) {
        // A null user or device id fails here; a null userKey fails in the loop below, and a null
        // byte array fails in its copy.
        userId.getClass();
        deviceId.getClass();
        this.userId = userId;
        this.userKey = userKey;
        this.deviceId = deviceId;
        // The arrays are copied, so later changes to the caller's arrays cannot alter this
        // identity.
        this.credential = Arrays.copyOf(credential, credential.length);
        this.signatureKey = Arrays.copyOf(signatureKey, signatureKey.length);
        this.payload = Arrays.copyOf(payload, payload.length);
        this.signature = Arrays.copyOf(signature, signature.length);
        // Each of the three ids must be 1 to 128 letters, digits, underscores or hyphens;
        // "user_42" passes, while "user 42" or an empty string fails.
        for (String str : (List<String>) Lists.listOf(new String[]{userId, userKey, deviceId})) {
            Pattern patternCompile = Pattern.compile("[A-Za-z0-9_-]{1,128}");
            patternCompile.getClass();
            str.getClass();
            if (!patternCompile.matcher(str).matches()) {
                Requirements.fail("Failed requirement.");
                throw null;
            }
        }
        int length = credential.length;
        // The credential must be 1 to 4096 bytes and the signature key exactly 32 bytes.
        if (1 > length || length >= 4097 || signatureKey.length != 32) {
            Requirements.fail("Failed requirement.");
            throw null;
        }
        int length2 = payload.length;
        // The payload must be 1 to 4096 bytes and the signature exactly 64 bytes; a 63-byte
        // signature fails.
        if (1 > length2 || length2 >= 4097 || signature.length != 64) {
            Requirements.fail("Failed requirement.");
            throw null;
        }
    }

    public final boolean matches(CurrentDevice currentDevice) {
        currentDevice.getClass();
        // Byte arrays are compared by content, not by reference, and all seven fields must agree.
        return Intrinsics.areEqual(this.userId, currentDevice.userId) && this.userKey.equals(currentDevice.userKey) && Intrinsics.areEqual(this.deviceId, currentDevice.deviceId) && Arrays.equals(this.credential, currentDevice.credential) && Arrays.equals(this.signatureKey, currentDevice.signatureKey) && Arrays.equals(this.payload, currentDevice.payload) && Arrays.equals(this.signature, currentDevice.signature);
    }

    public final JSONObject toJson(long j, String str) throws JSONException {
        str.getClass();
        // Payload and signature are not sent; only the given key, the three ids, the encoded
        // credential and signature key, and time j are included.
        JSONObject jSONObjectPut = new JSONObject().put("attestation_key", str).put("user_id", this.userId).put("user_key", this.userKey).put("device_id", this.deviceId).put("credential", CallProtocol.encodeBase64Url(this.credential)).put("signature_key", CallProtocol.encodeBase64Url(this.signatureKey)).put("now", j);
        jSONObjectPut.getClass();
        return jSONObjectPut;
    }

    @Override
    public final String toString() {
        // The fixed text keeps ids and key bytes out of string output.
        return "CallV2CurrentDevice(<private identity>)";
    }
}
