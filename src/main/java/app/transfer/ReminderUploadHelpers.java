/*
 * Thin static entry points that forward to helpers inherited from CallTelemetry, so callers use
 * these names while the logic stays in one place. A few do their own work: re-shaping log fields,
 * checking JSON keys, wrapping checked exceptions or copying content to a file. An instance is a
 * Runnable that carries a share call's reply and result target and, when posted, passes the reply
 * to the result. The only mutable static state is forceActive, which any thread may flip.
 */
package app.transfer;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import base.Pair2;
import bridge.CallTelemetry;
import io.polymorph.polymorph.MainActivity;

/**
 * The app's shared helpers of reminders, uploads, transfers and call events. The helpers live in
 * CallTelemetry; the names here are the ones their callers use. An instance delivers the reply
 * of an external-share call on the UI thread.
 */
public class ReminderUploadHelpers extends CallTelemetry implements Runnable {
    /** Avatar background colors, picked by a hash of the avatar key. */
    public static final int[] AVATAR_PALETTE = {0xffef4444, 0xfff97316, 0xfff59e0b, 0xff22c55e, 0xff14b8a6, 0xff3b82f6, 0xff8b5cf6};
    /** Reports a call as active even when no call surface says so. */
    public static volatile boolean forceActive;
    public final int kind;
    public final Object call;
    public final Object reply;
    public final MainActivity activity;
    public final String shareId;
    public final ie.k_2 result;

    /**
     * The no-argument form leaves result null, so run on such an instance does nothing.
     */
    public ReminderUploadHelpers() {
        this(null, null, null, null, null, 0);
    }

    /**
     * Stores the share call's data as given; run reads only reply and result.
     */
    public ReminderUploadHelpers(Object call, Object reply, MainActivity activity, String shareId, ie.k_2 result, int kind) {
        this.call = call;
        this.reply = reply;
        this.activity = activity;
        this.shareId = shareId;
        this.result = result;
        this.kind = kind;
    }

    /**
     * Delivers reply through result.success only when a result target was supplied; with a null
     * result the task is a no-op.
     */
    @Override
    public void run() {
        if (this.result != null) {
            this.result.success(this.reply);
        }
    }

    /**
     * Returns whatever beginTransferHold reports for the tag. stopTransferHold and releaseHold
     * both end the same hold through endTransferHold, so either may be used to undo it.
     */
    public static boolean startTransferHold(Context context, String tag) {
        return beginTransferHold(context, tag);
    }

    public static void stopTransferHold(Context context, String tag) {
        endTransferHold(context, tag);
    }

    public static void releaseHold(Context context, String tag) {
        endTransferHold(context, tag);
    }

    public static CloudUploadPlan parseUploadPlan(byte[] bytes) {
        return parseUploadRequest(bytes);
    }

    /**
     * The state must be a CallSpec; anything else fails with ClassCastException before
     * uploadStatusMap runs.
     */
    public static Map buildUploadState(Object state) {
        return uploadStatusMap((CallSpec) state);
    }

    /** Logs a short summary of a failure; a failing summary is dropped. */
    public static void reportError(Exception error) {
        // Only an IOException from summarizeException is swallowed; any unchecked exception it
        // throws still reaches the caller.
        try {
            summarizeException(error);
        } catch (IOException ignored) {
        }
    }

    public static void logCloudFailure(Exception error) {
        reportError(error);
    }

    public static String errorCode(Exception error) {
        return describeError(error);
    }

    /** The (lease, operation) of a messenger upload id, or null when it is not one. */
    public static xe.e_2 parseUploadKey(String uploadId) {
        // A null from parseMessengerNativeKey means the id is not a messenger key and is returned
        // as null; otherwise first and second go into xe.e_2 in that order.
        Pair2 parts = parseMessengerNativeKey(uploadId);
        return parts == null ? null : new xe.e_2(parts.first, parts.second);
    }

    public static Pair2 parseNativeKey(String uploadId) {
        return parseMessengerNativeKey(uploadId);
    }

    /**
     * The tag that cancels an upload's work: the per-transfer tag of its id (see transferTag), which
     * file transfers and messenger uploads carry; an empty id has no such tag.
     */
    public static String uploadWorkName(String uploadId) {
        // An empty id is returned unchanged, so "" yields "" rather than a tag; a null id fails on
        // length().
        return uploadId.length() > 0 ? transferTag(uploadId) : uploadId;
    }

    public static String fileTransferKey(String uniqueWorkName) {
        return transferTag(uniqueWorkName);
    }

    public static void cancelAttachmentUpload(Context context, String lease, String operation) {
        openUploadQueueNotify(context, lease, operation);
    }

    public static JournalStore forContext(Context context, String uploadId) {
        return openUploadQueue(context, uploadId);
    }

    public static CloudUploadException classifyIoException(IOException error, StreamPhase stage, Long sentBytes) {
        return toNetworkException(error, stage, sentBytes);
    }

    /** Logs an event with key-value fields given as pairs. */
    public static void logEvent(String event, Object... fields) {
        // Each field becomes one Pair2: a core.Pair keeps its own key and value, and any other
        // value is keyed by its position. For example logEvent("x", new core.Pair("a", 1), 5) logs
        // ("a", 1) and ("1", 5); the position counts all fields, not just unkeyed ones.
        Pair2[] pairs = new Pair2[fields.length];
        for (int i = 0; i < fields.length; i++) {
            Object field = fields[i];
            pairs[i] = field instanceof core.Pair
                    ? new Pair2(((core.Pair) field).first, ((core.Pair) field).second)
                    : new Pair2(String.valueOf(i), field);
        }
        CallTelemetry.logEvent(event, pairs);
    }

    public static void handleIntent(android.content.Intent intent) {
        handleReminderIntent(intent);
    }

    /** A cloud account name: printable, trimmed, 1 to 256 characters. */
    public static boolean requireClientId(String accountName) {
        // Uses the same printable-and-bounded check as requireUpdateSignature, with a limit of
        // 256; this one returns the answer instead of failing.
        return isPrintableBounded(256, accountName);
    }

    /** Requires a printable, trimmed remote path of 1 to 4096 characters. */
    public static void requireUpdateSignature(String remotePath) {
        // requireTrue turns a false check into a failure, so a path over 4096 characters or with
        // unprintable text stops the caller here.
        requireTrue(isPrintableBounded(4096, remotePath));
    }

    public static boolean updateCallForeground(boolean enabled) {
        return setForegroundMedia(enabled);
    }

    public static String getUploadString(String name, JSONObject object) {
        return requireUploadField(name, object);
    }

    public static long requireInteger(String name, JSONObject object) {
        return requireUploadLong(name, object);
    }

    /**
     * maxBytes caps how much input is accepted; UploadPipeline passes 4194304 for response bodies.
     */
    public static JSONObject decodeLimited(int maxBytes, byte[] bytes) {
        return parseJsonObject(maxBytes, bytes);
    }

    public static builders.GrowableList buildFinalizeRequests(String json) throws java.io.UnsupportedEncodingException, org.json.JSONException {
        return buildFinalizeSteps(json);
    }

    /** Requires every key of object to be one of keys. */
    public static void requireKnownKeys(JSONObject object, Set keys) {
        // The first unknown key fails the check. Missing keys are not checked here, so an empty
        // object always passes.
        for (java.util.Iterator<String> names = object.keys(); names.hasNext(); ) {
            requireTrue(keys.contains(names.next()));
        }
    }

    public static void checkExactKeys(JSONObject object, Set keys) {
        checkKeys(object, keys);
    }

    /** The cache file name of a conversation's image. */
    public static String imageFileName(String conversationId) {
        // imageCacheName declares NoSuchAlgorithmException; it is rethrown unchecked so callers
        // need no throws clause.
        try {
            return imageCacheName(conversationId);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] decodeBase64(String text) {
        return decodeUrlSafeBase64(text);
    }

    public static void pruneOldFiles(File directory) {
        pruneFiles(directory);
    }

    public static void endCallService(Context context, String callId) {
        endCall(context, callId);
    }

    public static void checkLeases(ArrayList leases) {
        validateChunks(leases);
    }

    public static void removePrefsKeys(android.content.SharedPreferences preferences, Collection keys) {
        clearPreferences(preferences, keys);
    }

    public static Uri appResourceUri(Context context) {
        return resourceUri(context);
    }

    public static int stableHash(String text) {
        return reminderRequestCode(text);
    }

    /** Copies the content at uri to the file at path; the map gives the path and byte count. */
    public static Map writeToPath(MainActivity activity, String uri, String path) throws IOException {
        // Streams in 64 KiB chunks until read returns -1 and adds each read's count, so bytes is
        // the exact copied length even when reads come back short. For a 100000-byte source with
        // full reads, that is 65536 then 34464, giving 100000.
        ContentResolver resolver = activity.getContentResolver();
        long total = 0L;
        // Both streams close when the block ends, in reverse order. The output file is opened,
        // which creates or truncates it, before the null check, so a failed open of uri still
        // leaves an empty file at path.
        try (InputStream input = resolver.openInputStream(Uri.parse(uri)); OutputStream output = new FileOutputStream(path)) {
            if (input == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[65536];
            int read;
            while ((read = input.read(buffer)) >= 0) {
                output.write(buffer, 0, read);
                total += read;
            }
        }
        // LinkedHashMap keeps path before bytes in the returned map.
        Map map = new LinkedHashMap();
        map.put("path", path);
        map.put("bytes", Long.valueOf(total));
        return map;
    }
}
