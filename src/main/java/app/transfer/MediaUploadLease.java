/*
 * Parses a media upload lease from JSON and rejects it unless every rule holds. It makes a private
 * copy, reads the string fields and the original and optional thumb Payloads, then checks the
 * top-level keys, the version, the identifiers, the nested reserve object and the encoded size in
 * turn. Every failed check calls KeyProtoHandler.throwIllegalArgument with the same text, so the
 * message does not say which rule failed. The catch block passes every failure on unchanged,
 * including JSON lookup errors.
 */
package app.transfer;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONObject;

import collections.ArrayUtils;
import collections.EmptySet;
import collections.SetOps;
import app.crypto.mac.KeyProtoHandler;
import kotlin.jvm.internal.Intrinsics;
import app.util.range.IntRange;
import sequences.JsonKeys;
import sequences.KeyList;
import kotlin.text.Charsets;
import app.cloud.upload.JsonValue;

public final class MediaUploadLease {
    /**
     * The only names allowed inside reserve; the constructor rejects a lease whose reserve holds
     * any other key.
     */
    public static final Set<String> ALLOWED_RESERVE_KEYS = ArrayUtils.asSet(new String[]{"idempotency_key", "access_key", "file_name_enc", "original_size_bytes", "original_cipher_size_bytes", "thumb_size_bytes", "thumb_cipher_size_bytes", "cloud_file_id", "cloud_name_enc", "cloud_crypto_enc", "forward_policy", "inbox_receipt_required", "space_id", "group_id"});
    /**
     * Upper bound on the serialized lease, in UTF-8 bytes; 131072 is 128 * 1024.
     */
    private static final int MAX_LEASE_JSON_UTF8_BYTES = 131072;
    public final JSONObject json;
    public final String lease;
    public final String mediaId;
    public final String outboxId;
    public final String attachmentId;
    public final String accessKey;
    public final String root;
    public final Payload original;
    public final Payload thumb;

    public MediaUploadLease(JSONObject object) {
        try {
            boolean fitsLimit;
            boolean allKeysAllowed = true;
            // Reserializing and reparsing keeps this.json apart from the caller's object, so later
            // changes to that object do not reach the lease.
            this.json = new JSONObject(object.toString());
            this.lease = ReminderUploadHelpers.getUploadString("lease", this.json);
            this.mediaId = ReminderUploadHelpers.getUploadString("media_id", this.json);
            this.outboxId = ReminderUploadHelpers.getUploadString("outbox_id", this.json);
            this.attachmentId = ReminderUploadHelpers.getUploadString("attachment_id", this.json);
            this.accessKey = ReminderUploadHelpers.getUploadString("access_key", this.json);
            this.root = ReminderUploadHelpers.getUploadString("root", this.json);
            // original is mandatory: org.json's getJSONObject throws JSONException when the key is
            // missing or is not an object. thumb is read only when present.
            JSONObject originalJson = this.json.getJSONObject("original");
            Payload payload = new Payload(originalJson);
            this.original = payload;
            Payload thumbPayload = null;
            if (this.json.has("thumb")) {
                JSONObject thumbJson = this.json.getJSONObject("thumb");
                thumbPayload = new Payload(thumbJson);
            }
            this.thumb = thumbPayload;
            // Reads the shared key set before validating; the value itself is not used.
            Set uploadKeys = ALLOWED_RESERVE_KEYS;
            Set topLevelKeys = ArrayUtils.asSet(new String[]{"v", "lease", "media_id", "outbox_id", "attachment_id", "access_key", "root", "original", "reserve"});
            // The allowed top-level names include thumb only when it was parsed above. reserve is
            // in the list but is effectively required, because getReserve fails without it.
            ReminderUploadHelpers.requireKnownKeys(this.json, SetOps.plus(this.thumb != null ? JsonValue.setOf("thumb") : EmptySet.INSTANCE, topLevelKeys));
            if (!(ReminderUploadHelpers.requireInteger("v", this.json) == 1)) {
                KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                throw null;
            }
            // Reads the shared upload cache; the value itself is not used.
            ConcurrentHashMap cache = io.polymorph.polymorph.MessengerUploadWorker.activeUploads;
            // Both lease and media_id must pass isUuid.
            if (!ReminderUploadHelpers.isUuid(this.lease) || !ReminderUploadHelpers.isUuid(this.mediaId)) {
                KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                throw null;
            }
            // outboxId must be 1 to 160 letters, digits, underscores or hyphens. matches() tests
            // the whole string, so "ab cd" fails on the space.
            Pattern compile = Pattern.compile("[A-Za-z0-9_-]{1,160}");
            if (!compile.matcher(this.outboxId).matches()) {
                KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                throw null;
            }
            int length = this.attachmentId.length();
            // Lengths are String.length() counts in UTF-16 units. attachment_id and access_key
            // accept 1 to 512, and root accepts 1 to 4096, so a 4096-character root passes and a
            // 4097-character one fails.
            if (!(1 <= length && length < 513)) {
                KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                throw null;
            }
            int length2 = this.accessKey.length();
            if (!(1 <= length2 && length2 < 513)) {
                KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                throw null;
            }
            int length3 = this.root.length();
            if (!(1 <= length3 && length3 < 4097)) {
                KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                throw null;
            }
            // reserve must repeat the top-level access_key exactly, and its
            // original_cipher_size_bytes must equal the original Payload's bytes.
            if (!Intrinsics.areEqual(getReserve().getString("access_key"), this.accessKey)) {
                KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                throw null;
            }
            if (!(ReminderUploadHelpers.requireInteger("original_cipher_size_bytes", getReserve()) == payload.bytes)) {
                KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                throw null;
            }
            // A missing thumb_cipher_size_bytes counts as 0, and 0 is also the expected value when
            // there is no thumb. With no thumb, leaving the key out passes, but setting it to 10
            // fails.
            if (!(getReserve().optLong("thumb_cipher_size_bytes", 0L) == (this.thumb != null ? this.thumb.bytes : 0L))) {
                KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                throw null;
            }
            String idempotencyKey = getReserve().getString("idempotency_key");
            int length4 = idempotencyKey.length();
            if (!(1 <= length4 && length4 < 513)) {
                KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                throw null;
            }
            // file_name_enc must be present, and the plain file_name and content_type must both be
            // absent.
            if (!(getReserve().has("file_name_enc") && !getReserve().has("file_name") && !getReserve().has("content_type"))) {
                KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                throw null;
            }
            // Stops at the first reserve key outside ALLOWED_RESERVE_KEYS; a key named extra, for
            // example, fails the lease.
            Iterator<String> keys = getReserve().keys();
            Iterator<String> keyIterator = ((KeyList) JsonKeys.toKeyList(keys)).iterator();
            while (true) {
                if (!keyIterator.hasNext()) {
                    break;
                }
                if (!ALLOWED_RESERVE_KEYS.contains((String) keyIterator.next())) {
                    allKeysAllowed = false;
                    break;
                }
            }
            if (!allKeysAllowed) {
                KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                throw null;
            }
            // inbox_receipt_required is optional, but when present its value must be a Boolean, so
            // the string "true" fails.
            if (!(!getReserve().has("inbox_receipt_required") || (getReserve().get("inbox_receipt_required") instanceof Boolean))) {
                KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                throw null;
            }
            // A space_id that is not a String gives a null length and fails. A String space_id
            // must be 1 to 256 characters long, since IntRange includes both ends.
            if (getReserve().has("space_id")) {
                IntRange intRange = new IntRange(1, 256, 1);
                Object spaceId = getReserve().get("space_id");
                String spaceIdText = spaceId instanceof String ? (String) spaceId : null;
                Integer spaceIdLength = spaceIdText != null ? Integer.valueOf(spaceIdText.length()) : null;
                if (spaceIdLength == null || !intRange.contains(spaceIdLength.intValue())) {
                    KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                    throw null;
                }
            }
            if (getReserve().has("group_id")) {
                // group_id is allowed only together with space_id and must be a String of 1 to
                // 1024 characters.
                if (!getReserve().has("space_id")) {
                    KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                    throw null;
                }
                IntRange intRange2 = new IntRange(1, 1024, 1);
                Object groupId = getReserve().get("group_id");
                String groupIdText = groupId instanceof String ? (String) groupId : null;
                Integer groupIdLength = groupIdText != null ? Integer.valueOf(groupIdText.length()) : null;
                if (groupIdLength == null || !intRange2.contains(groupIdLength.intValue())) {
                    KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                    throw null;
                }
            }
            // Original and thumb must differ in both name and blobId. With no thumb, each value is
            // compared against null, so the original's name and blobId must then be non-null.
            if (Intrinsics.areEqual(payload.name, this.thumb != null ? this.thumb.name : null)) {
                KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                throw null;
            }
            if (Intrinsics.areEqual(payload.blobId, this.thumb != null ? this.thumb.blobId : null)) {
                KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                throw null;
            }
            String leaseJson = this.json.toString();
            Charset charset = Charsets.UTF_8;
            byte[] bytes = leaseJson.getBytes(charset);
            // Measures the copied JSON in UTF-8 bytes, not characters: exactly 131072 bytes passes
            // and 131073 fails.
            if (bytes.length <= MAX_LEASE_JSON_UTF8_BYTES) {
                fitsLimit = true;
            } else {
                fitsLimit = false;
            }
            if (!fitsLimit) {
                KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Parses a new JSONObject from reserve on every call, so callers may change the result without
     * touching the lease. A missing or non-object reserve throws JSONException, which is passed on
     * unchanged.
     */
    public final JSONObject getReserve() {
        try {
            JSONObject jsonObject = this.json.getJSONObject("reserve");
            return new JSONObject(jsonObject.toString());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows the original exception, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
