/*
 * Parses and validates the JSON description of one upload payload, keeping its name, byte size and
 * blob id. The constructor reads the three fields through ReminderUploadHelpers and then checks
 * them in turn. Any failed check throws IllegalArgumentException with "Failed requirement.", and
 * no object is produced. Equality and hashing cover all three fields.
 */
package app.transfer;

import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class Payload {
    public final String name;
    public final long bytes;
    public final String blobId;

    public Payload(JSONObject json) {
        String name = ReminderUploadHelpers.getUploadString("name", json);
        long size = ReminderUploadHelpers.requireInteger("bytes", json);
        String blobId = ReminderUploadHelpers.getUploadString("blob_id", json);
        this.name = name;
        this.bytes = size;
        this.blobId = blobId;
        Pattern pattern = Pattern.compile("");
        if (!pattern.matcher(this.name).matches()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Accepted sizes run from 1 to 5368709120000 inclusive; 0 and negative values are
        // rejected.
        if (!(1L <= this.bytes && this.bytes < 5368709120001L)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // blob ids live under a known root, have no empty or relative segments and use a restricted charset
        if ((wf.o.P(this.blobId, "messenger-media/", false) || wf.o.P(this.blobId, "cloud/", false)) && this.blobId.length() <= 1024) {
            for (String e : (List<String>) wf.g.j0(this.blobId, new char[]{'/'}, 6)) {
                if (e.length() == 0 || e.equals(".") || e.equals("..")) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
            String inc = this.blobId;
            char c;
            // Letters and digits in any script pass Character.isLetterOrDigit; every other char
            // must pass the second check, or construction fails.
            for (int i = 0; i < inc.length(); ++i) {
                c = inc.charAt(i);
                if (!Character.isLetterOrDigit(c) && !wf.g.S("", c)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
            // The exact-key check runs last, so a payload with an unexpected extra key fails only
            // after all value checks have passed; the error message is the same either way.
            ReminderUploadHelpers.checkExactKeys(json, kotlin.collections.SetsKt.setOf(new String[]{"name", "bytes", "blob_id"}));
            return;
        }
        // Reached when the root test fails or blobId is longer than 1024 chars.
        throw new IllegalArgumentException("Failed requirement.");
    }

    @Override
    public boolean equals(Object p0) {
        if (this == p0) {
            return true;
        }
        if (!(p0 instanceof Payload)) {
            return false;
        }
        Payload other = (Payload) p0;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (this.bytes != other.bytes) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.blobId, other.blobId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination over the same three fields that equals compares,
        // which keeps hashCode consistent with equals.
        return (31 * (31 * this.name.hashCode() + Long.hashCode(this.bytes)) + this.blobId.hashCode());
    }

    @Override
    public String toString() {
        return ("Payload(name=" + this.name + ", bytes=" + this.bytes + ", blob=" + this.blobId + ")");
    }
}
