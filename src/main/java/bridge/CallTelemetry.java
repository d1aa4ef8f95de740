/*
 * Gathers the static glue the app's native bridge calls into: strict parsing of cloud-upload
 * plans, cancelling and enqueueing of background transfers, encrypted local-reminder storage with
 * alarm scheduling, haptic and call-end audio feedback, camera and calendar descriptions, share
 * shortcuts and video remuxing. Validation failures go through requireTrue and failInvalid, which
 * raise a ShareException with reason INVALID through sneakyThrow, so callers see one unchecked
 * failure type for malformed input. Reminders flow from saveReminders into SharedPreferences, back
 * through loadReminders and reminderFromMap, and out to the alarm system through
 * reminderPendingIntent, whose extras reminderFromIntent and handleReminderIntent read on
 * delivery. Upload state is shared through the static maps and monitors of MessengerUploadWorker,
 * CloudUploadWorker and AndroidCallForegroundService.
 */
package bridge;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Range;
import android.util.Size;
import android.util.SizeF;

import androidx.core.graphics.drawable.IconCompat;

import analytics.Analytics;
import base.Failure;
import base.Pair2;
import bounds.IntRangeUtils;
import builders.InitialOpenEvent;
import builders.GrowableList;
import channels.Logger2;
import collect.SmallSet;
import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.EmptyListHolder;
import collections.EmptySetHolder;
import collections.Lists;
import collections.MapUtils;
import compat.NotificationBuilders;
import app.crypto.mac.KeyProtoHandler;
import callbacks.ValueSupplier;
import futures.ResultFuture;
import handlers.ResultHandler;
import kotlin.jvm.internal.Intrinsics;
import io.polymorph.polymorph.AndroidCallForegroundService;
import io.polymorph.polymorph.BackgroundTransferHoldService;
import io.polymorph.polymorph.CloudUploadWorker;
import io.polymorph.polymorph.LocalReminderReceiver;
import io.polymorph.polymorph.MainActivity;
import io.polymorph.polymorph.MessengerUploadWorker;
import io.polymorph.polymorph.direct.R;
import joins.StringConcat;
import app.channel.MessageChannel;
import json.HashBuilder;
import app.transfer.LocalReminderNotification;
import app.transfer.ActiveCall;
import app.transfer.MediaUploadLease;
import app.transfer.OrderComparator;
import app.transfer.ReferenceRunnable;
import app.transfer.ShareTarget;
import app.transfer.SpaceChannelMatcher;
import app.transfer.TransferState;
import app.transfer.UploadRequest;
import app.transfer.ActiveState;
import app.transfer.AttachmentHttpException;
import app.transfer.CloudUploadPlan;
import app.transfer.FailureReason;
import app.transfer.FeedbackTone;
import app.transfer.HapticPrimitiveStep;
import app.transfer.HapticPulse;
import app.transfer.HapticType;
import app.transfer.JournalStore;
import app.transfer.ShareException;
import app.transfer.SharePerson;
import app.transfer.ToneSegment;
import app.transfer.TranscodeTask;
import app.transfer.ValueMapper;
import models.CommitMetadata;
import app.transfer.CallSpec;
import app.transfer.CloudUploadException;
import app.transfer.NetErrorKind;
import app.transfer.PlaybackState;
import app.transfer.Receipt;
import app.transfer.ShareAction;
import app.transfer.SocketFailure;
import app.transfer.StreamPhase;
import app.transfer.UploadError;
import app.transfer.UploadPhase;
import locus.LocusKey;
import app.parcel.ParcelException;
import people.ShortcutPerson;
import ranges.IndexRange;
import ranges.IndexRangeIterator;
import sequences.JsonKeys;
import shortcuts.ShareShortcut;
import app.cache.EnumParsers;
import app.camera.MultiRoleHolder;
import text.ByteEncoding;
import text.NumberParsers;
import kotlin.text.Charsets;
import text.TextOps;
import app.cloud.upload.JsonValue;
import app.cloud.upload.ServiceAdapter;
import specs.JobSpec;
import execution.TaskQueue;
import network.NetworkRequirement;
import requests.WorkRequestBuilder;
import work.WorkConstraints;
import work.WorkData;
import work.WorkDataBuilder;
import work.WorkRequestHandle;
import workdata.WorkTracer;
import workmanager.WorkManagerHost;
import worktasks.CancelAction;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class CallTelemetry {
    /**
     * Written by handleReminderIntent each time a reminder tap is handled; volatile so a thread
     * reading it later sees the most recent payload written.
     */
    public static volatile InitialOpenEvent lastOpenedPayload;
    /**
     * Read once per use in handleReminderIntent; while it is null, opening events are only stored
     * in lastOpenedPayload and not sent anywhere.
     */
    public static volatile Logger2 eventSink;
    public static boolean initialized;
    public static final int[] EMPTY_INTS = {};

    /**
     * Cancels every in-process messenger upload whose key lies under prefix, then wakes threads
     * waiting on the upload monitor. Keys in activeUploads have the form lease + "/" + operation
     * (see openUploadQueueNotify), so appending "/" makes the prefix match a whole leading
     * segment: prefix "ab" matches "ab/x" but not "abc/x".
     */
    public static final void cancelUploadsWithPrefix(final String prefix) {
        Map<String, ActiveState> map = MessengerUploadWorker.activeUploads;
        Map<String, ActiveState> linkedMap = new LinkedHashMap();
        // Matching entries are copied into a separate map first and cancelled afterwards, so no
        // lifetime is cancelled while the live map is still being iterated.
        for (Map.Entry<String, ActiveState> entry : map.entrySet()) {
            if (ByteEncoding.startsWith(entry.getKey(), prefix.concat("/"), false)) {
                linkedMap.put(entry.getKey(), entry.getValue());
            }
        }
        Iterator<ActiveState> it = linkedMap.values().iterator();
        while (it.hasNext()) {
            it.next().lifetime.cancel();
        }
        // notifyAll requires holding the monitor of primary, hence the synchronized block; threads
        // waiting on that object wake and can observe the cancelled lifetimes.
        MultiRoleHolder multiRoleHolder = MessengerUploadWorker.uploadMonitor;
        synchronized (multiRoleHolder.primary) {
            multiRoleHolder.primary.notifyAll();
        }
    }

    /**
     * Never returns normally; callers follow it with throw null only so the compiler treats the
     * path as ended, and that statement is never reached.
     */
    public static final void failInvalid() {
        throw sneakyThrow(new ShareException(FailureReason.INVALID));
    }

    /**
     * True when either value, after trimming, equals "contact_request"; the second value may be
     * null, in which case only the first one decides.
     */
    public static final boolean isContactRequest(String str, String str2) {
        return Intrinsics.areEqual(TextOps.trim(str).toString(), "contact_request") || Intrinsics.areEqual(str2 != null ? TextOps.trim(str2).toString() : null, "contact_request");
    }

    /**
     * Opens the on-disk journal for one lease under the no-backup files directory. The id must be
     * a canonical UUID (see isUuid), which holds only hex digits and hyphens, so it cannot add
     * extra path segments to the directory name; anything else is handed to
     * KeyProtoHandler.throwIllegalArgument.
     */
    public static final JournalStore openUploadQueue(Context context, String str) {
        if (isUuid(str)) {
            return new JournalStore(new File(context.getNoBackupFilesDir(), "messenger-upload-v1/".concat(str)).toPath(), new ServiceAdapter(context, "io.polymorph.messenger-upload-queue.v1"));
        }
        KeyProtoHandler.throwIllegalArgument("Failed requirement.");
        return null;
    }

    /**
     * Requires the object's key set to equal set exactly: one missing key or one extra key both
     * fail with INVALID.
     */
    public static final void checkKeys(JSONObject jSONObject, Set<String> set) {
        Iterator<String> itKeys = jSONObject.keys();
        requireTrue(JsonKeys.toSet(JsonKeys.asSequence(itKeys)).equals(set));
    }

    /**
     * Reads the stored reminder list, returning an empty list whenever the data cannot be
     * decrypted or parsed instead of throwing. Entries are rebuilt through reminderFromMap, so
     * stored reminders obey the same rules as reminders that arrive as maps.
     */
    public static final List<LocalReminderNotification> loadReminders(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("polymorph_local_reminders", 0);
        String string = sharedPreferences.getString("notifications", "[]");
        // A missing preference yields the default text, and a null value becomes an empty string
        // so the checks below never see null.
        String secKey = string == null ? "" : string;
        List invalid = EmptyListHolder.instance;
        // When the prefix check matches, the text is decrypted before parsing;
        // getLocalReminderKey(false) never creates a key on a read, so with no key in the store
        // the text becomes null and the empty list is returned.
        if (ByteEncoding.startsWith(secKey, "", false)) {
            try {
                SecretKey localReminderKey = getLocalReminderKey(false);
                secKey = localReminderKey != null ? decrypt(localReminderKey, secKey) : null;
            } catch (Exception unused) {
                secKey = null;
            }
            if (secKey == null) {
                return invalid;
            }
        }
        try {
            JSONArray jSONArray = new JSONArray(secKey);
            GrowableList list = com.bumptech.glide.d_2.j();
            int length = jSONArray.length();
            // Array elements that are not objects are skipped, and an element that reminderFromMap
            // rejects (blank id or non-positive due time) is dropped without failing the rest of
            // the list.
            for (int i6 = 0; i6 < length; i6++) {
                JSONObject jSONObjectOptJSONObject = jSONArray.optJSONObject(i6);
                if (jSONObjectOptJSONObject != null) {
                    // Each JSON object is flattened into a map with the same keys saveReminders
                    // writes; the opt getters supply empty strings, 0 and false for missing
                    // fields, which reminderFromMap then treats as absent.
                    LocalReminderNotification localReminderNotificationReminderFromMap = reminderFromMap(MapUtils.mapOf(new Pair2("", jSONObjectOptJSONObject.optString("")), new Pair2("title", jSONObjectOptJSONObject.optString("title")), new Pair2("body", jSONObjectOptJSONObject.optString("body")), new Pair2("", jSONObjectOptJSONObject.optLong("")), new Pair2("silent", jSONObjectOptJSONObject.optBoolean("silent", false)), new Pair2("floating", jSONObjectOptJSONObject.optBoolean("floating", false)), new Pair2("wall_year", jSONObjectOptJSONObject.optInt("wall_year")), new Pair2("wall_month", jSONObjectOptJSONObject.optInt("wall_month")), new Pair2("wall_day", jSONObjectOptJSONObject.optInt("wall_day")), new Pair2("wall_hour", jSONObjectOptJSONObject.optInt("wall_hour")), new Pair2("wall_minute", jSONObjectOptJSONObject.optInt("wall_minute")), new Pair2("route_kind", jSONObjectOptJSONObject.optString("route_kind")), new Pair2("reminder_id", jSONObjectOptJSONObject.optString("reminder_id")), new Pair2("conversation_id", jSONObjectOptJSONObject.optString("conversation_id")), new Pair2("message_id", jSONObjectOptJSONObject.optString("message_id"))));
                    if (localReminderNotificationReminderFromMap != null) {
                        list.add(localReminderNotificationReminderFromMap);
                    }
                }
            }
            return com.bumptech.glide.d_2.b(list);
        } catch (Exception unused2) {
            return invalid;
        }
    }

    /**
     * Converts a loosely typed value to long. Floating values are cast, which truncates toward
     * zero (3.9 gives 3, -3.9 gives -3) and turns NaN into 0; non-numbers go through their string
     * form, so "42" gives 42, while null and text that NumberParsers.toLongOrNull rejects give 0.
     */
    public static final long toLong(Object obj) {
        if (obj instanceof Long) {
            return ((Number) obj).longValue();
        }
        if (obj instanceof Integer) {
            return ((Number) obj).intValue();
        }
        if (obj instanceof Double) {
            return (long) ((Number) obj).doubleValue();
        }
        if (obj instanceof Float) {
            return (long) ((Number) obj).floatValue();
        }
        if (obj instanceof Number) {
            return ((Number) obj).longValue();
        }
        String string = obj != null ? obj.toString() : null;
        Long lK = string != null ? NumberParsers.toLongOrNull(string) : null;
        if (lK != null) {
            return lK.longValue();
        }
        return 0L;
    }

    /**
     * Decides whether an upload failure is worth retrying. HTTP statuses 408, 409, 425, 429 and
     * any from 500 to 599 retry, so 503 retries and 404 does not; cloud failures retry only with
     * reason retryable and a detail other than tls; share failures retry only for BUSY or
     * UNAVAILABLE.
     */
    public static final boolean isRetryable(Exception exc) {
        if (exc instanceof AttachmentHttpException) {
            Set<Integer> setR0 = ArrayUtils.setOf(new Integer[]{408, 409, 425, 429});
            int i6 = ((AttachmentHttpException) exc).status;
            if (!setR0.contains(i6) && (500 > i6 || i6 >= 600)) {
                return false;
            }
        } else if (exc instanceof CloudUploadException) {
            if (((CloudUploadException) exc).reason != UploadError.retryable || ((CloudUploadException) exc).detail == NetErrorKind.tls) {
                return false;
            }
        } else {
            if (exc instanceof ShareException) {
                return ArrayUtils.setOf(new FailureReason[]{FailureReason.BUSY, FailureReason.UNAVAILABLE}).contains(((ShareException) exc).reason);
            }
            // SocketTimeoutException extends InterruptedIOException, so it is tested first:
            // timeouts retry, while TLS handshake failures, peer verification failures and other
            // interrupted I/O do not. Any remaining IOException retries, and anything that is not
            // an IOException does not.
            if (!(exc instanceof SocketTimeoutException)) {
                if (!(exc instanceof SSLHandshakeException) && !(exc instanceof SSLPeerUnverifiedException) && !(exc instanceof InterruptedIOException)) {
                    return exc instanceof IOException;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds a reminder from the extras written by reminderPendingIntent. A blank id returns
     * null, a blank title becomes "Reminder" and a missing due time defaults to the current clock.
     * Unlike reminderFromMap, hour and minute are not clamped here and the due time is not
     * required to be positive.
     */
    public static final LocalReminderNotification reminderFromIntent(Intent intent) {
        String stringExtra = intent.getStringExtra("");
        String iCharSequence = stringExtra != null ? TextOps.trim(stringExtra).toString() : null;
        if (iCharSequence == null) {
            iCharSequence = "";
        }
        if (iCharSequence.length() == 0) {
            return null;
        }
        // The "wall" array holds year, month, day, hour and minute in that order; a missing or
        // short array leaves the absent positions at 0, so an array of length 3 gives hour 0 and
        // minute 0.
        int[] intArrayExtra = intent.getIntArrayExtra("wall");
        if (intArrayExtra == null) {
            intArrayExtra = new int[0];
        }
        String stringExtra2 = intent.getStringExtra("title");
        String iCharSequence2 = stringExtra2 != null ? TextOps.trim(stringExtra2).toString() : null;
        if (iCharSequence2 == null) {
            iCharSequence2 = "";
        }
        if (iCharSequence2.length() == 0) {
            iCharSequence2 = "Reminder";
        }
        String stringExtra3 = intent.getStringExtra("body");
        String iCharSequence3 = stringExtra3 != null ? TextOps.trim(stringExtra3).toString() : null;
        if (iCharSequence3 == null) {
            iCharSequence3 = "";
        }
        long longExtra = intent.getLongExtra("", System.currentTimeMillis());
        boolean booleanExtra = intent.getBooleanExtra("silent", false);
        boolean booleanExtra2 = intent.getBooleanExtra("floating", false);
        int i6 = intArrayExtra.length > 0 ? intArrayExtra[0] : 0;
        int i7 = 1 < intArrayExtra.length ? intArrayExtra[1] : 0;
        int i8 = 2 < intArrayExtra.length ? intArrayExtra[2] : 0;
        int i9 = 3 < intArrayExtra.length ? intArrayExtra[3] : 0;
        int i10 = 4 < intArrayExtra.length ? intArrayExtra[4] : 0;
        String stringExtra4 = intent.getStringExtra("route_kind");
        if (stringExtra4 == null) {
            stringExtra4 = "";
        }
        String stringExtra5 = intent.getStringExtra("reminder_id");
        if (stringExtra5 == null) {
            stringExtra5 = "";
        }
        String stringExtra6 = intent.getStringExtra("conversation_id");
        if (stringExtra6 == null) {
            stringExtra6 = "";
        }
        String stringExtra7 = intent.getStringExtra("message_id");
        return new LocalReminderNotification(iCharSequence, iCharSequence2, iCharSequence3, longExtra, booleanExtra, booleanExtra2, i6, i7, i8, i9, i10, stringExtra4, stringExtra5, stringExtra6, stringExtra7 == null ? "" : stringExtra7);
    }

    /**
     * Reverses encrypt: after the first five characters are dropped, the rest must split into
     * exactly two hex fields, the GCM IV and the ciphertext with its tag. Any malformed field,
     * wrong key or tag mismatch ends in null instead of an exception, so callers need only a null
     * check.
     */
    public static final String decrypt(SecretKey secretKey, String str) {
        String str2 = null;
        if (ByteEncoding.startsWith(str, "", false)) {
            List<String> parts = TextOps.split(str.substring(5), new char[]{}, 6);
            if (parts.size() == 2) {
                try {
                    byte[] bArrHexToBytes = hexToBytes(parts.get(0));
                    if (bArrHexToBytes != null) {
                        byte[] bArrHexToBytes2 = hexToBytes(parts.get(1));
                        if (bArrHexToBytes2 != null) {
                            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                            // Mode 2 is Cipher.DECRYPT_MODE; the 128-bit tag length must match the
                            // one used when encrypting, and doFinal throws when the tag does not
                            // verify, which the catch below turns into null.
                            cipher.init(2, secretKey, new GCMParameterSpec(128, bArrHexToBytes));
                            byte[] bArrDoFinal = cipher.doFinal(bArrHexToBytes2);
                            str2 = new String(bArrDoFinal, Charsets.UTF_8);
                        }
                    }
                } catch (Exception unused) {
                }
            }
        }
        return str2;
    }

    /**
     * Reads an optional identifier: an absent key or JSON null gives null, while a present value
     * must be a string of 1 to 128 characters, unchanged by trimming, with no NUL, tab, carriage
     * return or line feed, or the call fails with INVALID. A number in that position fails inside
     * requireString.
     */
    public static final String optSafeString(String str, JSONObject jSONObject) {
        try {
            String string = null;
            if (jSONObject.has(str) && jSONObject.get(str) != JSONObject.NULL) {
                String requireString = requireString(str, jSONObject);
                boolean z6 = false;
                if (requireString.length() > 0 && requireString.length() <= 128 && Intrinsics.areEqual(TextOps.trim(requireString).toString(), requireString)) {
                    z6 = true;
                    int i6 = 0;
                    while (true) {
                        if (i6 >= requireString.length()) {
                            break;
                        }
                        char cCharAt = requireString.charAt(i6);
                        if (cCharAt == 0 || cCharAt == '\t' || cCharAt == '\r' || cCharAt == '\n') {
                            z6 = false;
                            break;
                        }
                        i6++;
                    }
                }
                requireTrue(z6);
                string = requireString;
            }
            return string;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Parses a cloud-upload plan from raw JSON bytes and returns a CloudUploadPlan only when every
     * field and every cross-field rule holds. All failures surface as ShareException INVALID,
     * because the final catch turns other exceptions, such as a JSONException for a missing key or
     * a wrong value type, into that reason.
     */
    public static final CloudUploadPlan parseUploadRequest(byte[] bArr) {
        try {
            // Input is capped at 1048576 bytes (1 MiB) and must pass the structural byte scan in
            // parseJsonObject before any field is read.
            JSONObject jSONObjectParseJsonObject = parseJsonObject(1048576, bArr);
            checkKeys(jSONObjectParseJsonObject, CloudUploadPlan.planFieldNames);
            // The first numeric field read must equal exactly 1; both ids read next must be
            // canonical UUIDs.
            requireTrue(requireNonNegativeLong("", jSONObjectParseJsonObject) == 1L);
            String strRequireRequestString = requireRequestString("account_lease", jSONObjectParseJsonObject);
            String strRequireRequestString2 = requireRequestString("handoff_id", jSONObjectParseJsonObject);
            Object obj = jSONObjectParseJsonObject.get("binding");
            JSONObject jSONObject = obj instanceof JSONObject ? (JSONObject) obj : null;
            if (jSONObject == null) {
                failInvalid();
                throw null;
            }
            checkKeys(jSONObject, CloudUploadPlan.bindingFieldNames);
            String strRequireRequestString3 = requireRequestString("operation_id", jSONObject);
            String strRequireRequestString4 = requireRequestString("session_id", jSONObject);
            String strRequireString = requireString("blob_id", jSONObject);
            // The blob id must be printable, at most 512 characters, start with "cloud/" and be
            // longer than six characters, so something follows that prefix.
            requireTrue(isPrintableBounded(512, strRequireString) && ByteEncoding.startsWith(strRequireString, "cloud/", false) && strRequireString.length() > 6);
            String strRequireString2 = requireString("content_version", jSONObject);
            // Only validated: the text must decode to exactly 16 bytes in canonical Base64, and
            // the plan keeps the string itself.
            decodeBoundedBase64(16, 16, strRequireString2);
            long jRequireNonNegativeLong = requireNonNegativeLong("clear_bytes", jSONObjectParseJsonObject);
            // 268435456000 bytes is 250 GiB; the cap also keeps the chunk arithmetic below far
            // from long overflow.
            requireTrue(jRequireNonNegativeLong <= 268435456000L);
            // Each encrypted chunk carries a 16-byte tag on top of the framed clear bytes.
            long chunkSize = 1048560;
            // Worked values: 0 clear bytes frame to 40, one chunk, so cipher_bytes must be 56;
            // 1048520 clear bytes frame to 1048560, exactly one chunk, giving 1048576; one byte
            // more needs two chunks and 1048561 + 32 = 1048593.
            long framedBytes = jRequireNonNegativeLong + 40;
            // Ceiling division: adding chunkSize - 1 before dividing counts a partial last chunk
            // as a whole one.
            long chunkCount = (framedBytes + chunkSize - 1L) / chunkSize;
            long jRequireNonNegativeLong2 = requireNonNegativeLong("cipher_bytes", jSONObject);
            requireTrue(jRequireNonNegativeLong2 == (chunkCount * 16) + framedBytes);
            long jRequireNonNegativeLong3 = requireNonNegativeLong("part_bytes", jSONObject);
            // Part size must lie between 5242880 bytes (5 MiB) and 536870912 bytes (512 MiB), both
            // inclusive.
            requireTrue(5242880 <= jRequireNonNegativeLong3 && jRequireNonNegativeLong3 < 536870913);
            // Ceiling division again: 56 cipher bytes with 5 MiB parts give one part, and the plan
            // may have at most 10000 parts.
            long partCount = ((jRequireNonNegativeLong2 + jRequireNonNegativeLong3) - 1) / jRequireNonNegativeLong3;
            requireTrue(1 <= partCount && partCount < 10001);
            String strRequireString3 = requireString("entry_id", jSONObjectParseJsonObject);
            requireTrue(isPrintableBounded(128, strRequireString3));
            String strRequireString4 = requireString("space_id", jSONObjectParseJsonObject);
            // An empty space id is allowed here; it later decides whether space_key_epoch must be
            // zero.
            requireTrue(strRequireString4.length() == 0 || isPrintableBounded(128, strRequireString4));
            long jRequireNonNegativeLong4 = requireNonNegativeLong("expected_version", jSONObjectParseJsonObject);
            Object obj2 = jSONObjectParseJsonObject.get("split_payload");
            // Only a JSON boolean is accepted; the string "true" or a number fails with INVALID.
            Boolean bool = obj2 instanceof Boolean ? (Boolean) obj2 : null;
            if (bool == null) {
                failInvalid();
                throw null;
            }
            boolean zBooleanValue = bool.booleanValue();
            Object obj3 = jSONObjectParseJsonObject.get("preparation_complete");
            Boolean bool2 = obj3 instanceof Boolean ? (Boolean) obj3 : null;
            if (bool2 == null) {
                failInvalid();
                throw null;
            }
            boolean zBooleanValue2 = bool2.booleanValue();
            Object obj4 = jSONObjectParseJsonObject.get("part_hashes");
            JSONArray jSONArray = obj4 instanceof JSONArray ? (JSONArray) obj4 : null;
            if (jSONArray == null) {
                failInvalid();
                throw null;
            }
            // Fewer hashes than parts are allowed while preparation is incomplete; the exact count
            // is enforced after the loop.
            requireTrue(jSONArray.length() <= partCount);
            IndexRange indices = IntRangeUtils.until(0, jSONArray.length());
            ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(indices, 10));
            Iterator it = indices.iterator();
            while (((IndexRangeIterator) it).hasMore) {
                Object obj5 = jSONArray.get(((IndexRangeIterator) it).nextInt());
                String str = obj5 instanceof String ? (String) obj5 : null;
                if (str == null) {
                    failInvalid();
                    throw null;
                }
                // Each hash must be a string that decodes to exactly 32 bytes in canonical Base64;
                // the string form is what the plan keeps.
                decodeBoundedBase64(32, 32, str);
                arrayList.add(str);
            }
            // At least one of split_payload and preparation_complete must be true, and once
            // preparation is complete there must be one hash per part: with partCount 3, two
            // hashes fail and three pass.
            requireTrue((zBooleanValue || zBooleanValue2) && (!zBooleanValue2 || ((long) arrayList.size()) == partCount));
            CommitMetadata mediaUploadLease = null;
            // JSON null for commit means no commit metadata; any other non-object value fails with
            // INVALID.
            if (jSONObjectParseJsonObject.get("commit") != JSONObject.NULL) {
                Object obj6 = jSONObjectParseJsonObject.get("commit");
                JSONObject jSONObject2 = obj6 instanceof JSONObject ? (JSONObject) obj6 : null;
                if (jSONObject2 == null) {
                    failInvalid();
                    throw null;
                }
                Iterator<String> itKeys = jSONObject2.keys();
                Set setW = JsonKeys.toSet(JsonKeys.asSequence(itKeys));
                // The commit object may hold only known metadata keys and must hold the three
                // required ones; the optional keys are read with optSafeString.
                requireTrue(CloudUploadPlan.metadataFieldNames.containsAll(setW) && setW.containsAll(ArrayUtils.setOf(new String[]{"", "crypto_enc", "space_key_epoch"})));
                String strRequireString5 = requireString("", jSONObject2);
                decodeBoundedBase64(1, 4096, strRequireString5);
                String strRequireString6 = requireString("crypto_enc", jSONObject2);
                byte[] bArrDecodeBoundedBase64 = decodeBoundedBase64(25, 65536, strRequireString6);
                List listE = Lists.listOf(new String[]{"POLYFILE2\n", ""});
                // The encrypted payload must start with one of the known headers.
                boolean z6 = false;
                if (!listE.isEmpty()) {
                    Iterator it2 = listE.iterator();
                    while (it2.hasNext()) {
                        String str2 = (String) it2.next();
                        // The first header-length bytes of the decoded payload are compared with
                        // the header's UTF-8 bytes; take yields fewer bytes when the payload is
                        // shorter, so such a payload cannot match.
                        byte[] bArrJ0 = CollectionUtils.toByteArray(ArrayUtils.take(str2.length(), bArrDecodeBoundedBase64));
                        byte[] bytes = str2.getBytes(Charsets.UTF_8);
                        if (Arrays.equals(bArrJ0, bytes)) {
                            z6 = true;
                            break;
                        }
                    }
                }
                requireTrue(z6);
                long jRequireNonNegativeLong5 = requireNonNegativeLong("space_key_epoch", jSONObject2);
                // Commit metadata is valid only once preparation is complete; without a space id
                // the epoch must be 0, and with one it must be positive.
                requireTrue(zBooleanValue2 && (strRequireString4.length() == 0 ? jRequireNonNegativeLong5 == 0 : jRequireNonNegativeLong5 > 0));
                mediaUploadLease = new CommitMetadata(strRequireString5, strRequireString6, optSafeString("parent_id", jSONObject2), optSafeString("repository_id", jSONObject2), jRequireNonNegativeLong5);
            }
            return new CloudUploadPlan(strRequireRequestString, strRequireRequestString2, strRequireRequestString3, strRequireRequestString4, strRequireString, strRequireString2, jRequireNonNegativeLong2, jRequireNonNegativeLong3, strRequireString3, strRequireString4, jRequireNonNegativeLong4, jRequireNonNegativeLong, zBooleanValue, zBooleanValue2, arrayList, mediaUploadLease);
        } catch (Exception e) {
            if (e instanceof ShareException) {
                throw sneakyThrow(e);
            }
            failInvalid();
            throw null;
        }
    }

    /**
     * Validates a reminder given as a loosely typed map. A blank id or a due time of zero or less
     * returns null, and a blank title becomes "Reminder". Flags count as set only for
     * Boolean.TRUE, so the string "true" reads as false. Hour is clamped to 0..23 and minute to
     * 0..59, so 25 becomes 23, while year, month and day are kept as given after the cast to int.
     */
    public static final LocalReminderNotification reminderFromMap(Map<String, ? extends Object> map) {
        Object obj = map.get("");
        String iCharSequence = obj != null ? TextOps.trim(obj.toString()).toString() : null;
        if (iCharSequence == null) {
            iCharSequence = "";
        }
        if (iCharSequence.length() == 0) {
            return null;
        }
        Object obj2 = map.get("title");
        String iCharSequence2 = obj2 != null ? TextOps.trim(obj2.toString()).toString() : null;
        if (iCharSequence2 == null) {
            iCharSequence2 = "";
        }
        if (iCharSequence2.length() == 0) {
            iCharSequence2 = "Reminder";
        }
        Object obj3 = map.get("body");
        String iCharSequence3 = obj3 != null ? TextOps.trim(obj3.toString()).toString() : null;
        if (iCharSequence3 == null) {
            iCharSequence3 = "";
        }
        // toLong accepts a number or a numeric string here, so a due time sent as text is read the
        // same as one sent as a number.
        long j6 = toLong(map.get(""));
        if (j6 <= 0) {
            return null;
        }
        boolean zA = Intrinsics.areEqual(map.get("silent"), Boolean.TRUE);
        boolean zA2 = Intrinsics.areEqual(map.get("floating"), Boolean.TRUE);
        int i6 = (int) toLong(map.get("wall_year"));
        int i7 = (int) toLong(map.get("wall_month"));
        int i8 = (int) toLong(map.get("wall_day"));
        int iE = IntRangeUtils.clampInt((int) toLong(map.get("wall_hour")), 0, 23);
        int iE2 = IntRangeUtils.clampInt((int) toLong(map.get("wall_minute")), 0, 59);
        Object obj6 = map.get("route_kind");
        String iCharSequence4 = obj6 != null ? TextOps.trim(obj6.toString()).toString() : null;
        if (iCharSequence4 == null) {
            iCharSequence4 = "";
        }
        Object obj7 = map.get("reminder_id");
        String iCharSequence5 = obj7 != null ? TextOps.trim(obj7.toString()).toString() : null;
        if (iCharSequence5 == null) {
            iCharSequence5 = "";
        }
        Object obj8 = map.get("conversation_id");
        String iCharSequence6 = obj8 != null ? TextOps.trim(obj8.toString()).toString() : null;
        if (iCharSequence6 == null) {
            iCharSequence6 = "";
        }
        Object obj9 = map.get("message_id");
        String iCharSequence7 = obj9 != null ? TextOps.trim(obj9.toString()).toString() : null;
        return new LocalReminderNotification(iCharSequence, iCharSequence2, iCharSequence3, j6, zA, zA2, i6, i7, i8, iE, iE2, iCharSequence4, iCharSequence5, iCharSequence6, iCharSequence7 == null ? "" : iCharSequence7);
    }

    /**
     * Builds a share target from a map; anything that is not a map, or lacks a non-blank id or
     * title, gives null. Participants without a non-blank userKey and title are skipped, and a
     * participants value that is not a list counts as no participants.
     */
    public static final ShareTarget conversationFromMap(Object obj) {
        Map<?, ?> mapObj = obj instanceof Map ? (Map) obj : null;
        if (mapObj == null) {
            return null;
        }
        Object obj2 = mapObj.get("");
        String iCharSequence = obj2 != null ? TextOps.trim(obj2.toString()).toString() : null;
        if (iCharSequence == null) {
            iCharSequence = "";
        }
        Object obj3 = mapObj.get("title");
        String iCharSequence2 = obj3 != null ? TextOps.trim(obj3.toString()).toString() : null;
        if (iCharSequence2 == null) {
            iCharSequence2 = "";
        }
        if (iCharSequence.length() == 0 || iCharSequence2.length() == 0) {
            return null;
        }
        Object obj4 = mapObj.get("participants");
        Iterable list = obj4 instanceof List ? (List) obj4 : null;
        if (list == null) {
            list = EmptyListHolder.instance;
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Map<?, ?> mapObj2 = next instanceof Map ? (Map) next : null;
            SharePerson sharePerson = null;
            if (mapObj2 != null) {
                Object obj5 = mapObj2.get("userKey");
                String iCharSequence3 = obj5 != null ? TextOps.trim(obj5.toString()).toString() : null;
                if (iCharSequence3 == null) {
                    iCharSequence3 = "";
                }
                Object obj6 = mapObj2.get("title");
                String iCharSequence4 = obj6 != null ? TextOps.trim(obj6.toString()).toString() : null;
                if (iCharSequence4 == null) {
                    iCharSequence4 = "";
                }
                if (iCharSequence3.length() != 0 && iCharSequence4.length() != 0) {
                    // Avatar bytes are kept only when the value is a byte[]; any other type leaves
                    // the avatar null.
                    Object obj7 = mapObj2.get("avatarBytes");
                    sharePerson = new SharePerson(iCharSequence3, iCharSequence4, obj7 instanceof byte[] ? (byte[]) obj7 : null);
                }
            }
            if (sharePerson != null) {
                arrayList.add(sharePerson);
            }
        }
        // lastActivityAtMs takes precedence and lastMessageAtMs is the fallback; 0 is used when
        // neither is a Number, so numeric strings are ignored here.
        Object obj8 = mapObj.get("lastActivityAtMs");
        Number number = obj8 instanceof Number ? (Number) obj8 : null;
        long jLongValue;
        if (number != null) {
            jLongValue = number.longValue();
        } else {
            Object obj9 = mapObj.get("lastMessageAtMs");
            Number number2 = obj9 instanceof Number ? (Number) obj9 : null;
            jLongValue = number2 != null ? number2.longValue() : 0L;
        }
        long j6 = jLongValue;
        boolean zA = Intrinsics.areEqual(mapObj.get("isGroup"), Boolean.TRUE);
        Object obj10 = mapObj.get("userKey");
        String iCharSequence5 = obj10 != null ? TextOps.trim(obj10.toString()).toString() : null;
        Object obj11 = mapObj.get("avatarBytes");
        return new ShareTarget(iCharSequence, iCharSequence2, zA, iCharSequence5 == null ? "" : iCharSequence5, obj11 instanceof byte[] ? (byte[]) obj11 : null, arrayList, j6);
    }

    /**
     * Stops one messenger upload given by lease and operation, in this order: update the journal
     * run if the lease is active on disk, cancel the in-process lifetime, wake monitor waiters,
     * cancel the WorkManager work by its unique name, then wait for the running upload to finish.
     * It blocks on the cancel future and for up to 35 seconds on the latch, so it must run off the
     * main thread.
     */
    public static final void openUploadQueueNotify(Context context, String str, String str2) {
        try {
            // Without the lease's "/active" file the journal is not opened at all, so
            // openUploadQueue is reached only for a lease that has its directory on disk.
            if (new File(context.getNoBackupFilesDir(), EnumParsers.concatThreeStrings("messenger-upload-v1/", str, "/active")).exists()) {
                JournalStore journalStoreOpenUploadQueue = openUploadQueue(context, str);
                // The journal state is updated only when a run exists for this pair, so stopping
                // an unknown operation leaves the journal untouched.
                if (journalStoreOpenUploadQueue.getRunState(str, str2) != null) {
                    new MessageChannel(journalStoreOpenUploadQueue, str, str2).updateState(new ValueMapper(5));
                }
            }
            // Same lease + "/" + operation key format that cancelUploadsWithPrefix matches on.
            ActiveState activeState = (ActiveState) MessengerUploadWorker.activeUploads.get(str + "/" + str2);
            if (activeState != null) {
                TransferState lifetime = activeState.lifetime;
                if (lifetime != null) {
                    lifetime.cancel();
                }
            }
            MultiRoleHolder multiRoleHolder = MessengerUploadWorker.uploadMonitor;
            synchronized (multiRoleHolder.primary) {
                multiRoleHolder.primary.notifyAll();
            }
            WorkManagerHost workManager = WorkManagerHost.getInstance(context);
            String strMessengerNativeKey = messengerNativeKey(str, str2);
            WorkTracer tracer = workManager.configuration.tracer;
            String operationName = "CancelWorkByName_".concat(strMessengerNativeKey);
            TaskQueue executor = (TaskQueue) workManager.taskExecutor.serialExecutor;
            ((ResultFuture) JsonValue.launchOperation(tracer, operationName, executor, new CancelAction(strMessengerNativeKey, workManager)).future).get();
            // A timeout raises an illegal-state failure that sneakyThrow passes on; with no active
            // upload in memory the wait is skipped.
            if (activeState != null && !activeState.doneLatch.await(35L, TimeUnit.SECONDS)) {
                Analytics.throwIllegalState("Attachment still stopping");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Plays haptic feedback for a named event with the richest method the device supports:
     * composition primitives first, then predefined effects, then a plain waveform. Nothing plays
     * when there is no vibrator or the system haptic setting is off, and runtime failures while
     * vibrating are swallowed.
     */
    public static final void vibrateFeedback(Context context, String str) {
        int i6 = Build.VERSION.SDK_INT;
        Vibrator defaultVibrator;
        // From API 31 the vibrator comes from VibratorManager, before that from the legacy
        // vibrator service; either may be missing, which leaves hasVibrator false.
        if (i6 >= 31) {
            Object systemService = context.getSystemService("vibrator_manager");
            VibratorManager vibratorManager = systemService instanceof VibratorManager ? (VibratorManager) systemService : null;
            defaultVibrator = vibratorManager != null ? vibratorManager.getDefaultVibrator() : null;
        } else {
            Object systemService2 = context.getSystemService("vibrator");
            defaultVibrator = systemService2 instanceof Vibrator ? (Vibrator) systemService2 : null;
        }
        boolean hasVibrator = defaultVibrator != null && defaultVibrator.hasVibrator();
        // A missing setting defaults to 1, so haptics count as enabled unless the user has turned
        // them off.
        boolean feedbackEnabled = Settings.System.getInt(context.getContentResolver(), "haptic_feedback_enabled", 1) != 0;
        boolean primitivesSupported = false;
        if (hasVibrator && i6 >= 30) {
            List<HapticPrimitiveStep> steps = feedbackSteps(str);
            ArrayList primitiveIds = new ArrayList<>(CollectionUtils2.sizeOrDefault(steps, 10));
            // Ordinal 0 maps to 7 and ordinal 1 to 1, the platform's PRIMITIVE_TICK and
            // PRIMITIVE_CLICK; compositionEffect uses the same mapping, so this check covers
            // exactly the primitives played later.
            for (HapticPrimitiveStep step : steps) {
                int ordinal = step.primitive.ordinal();
                int primitive;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        Analytics.unreachable();
                        return;
                    }
                    primitive = 1;
                } else {
                    primitive = 7;
                }
                primitiveIds.add(Integer.valueOf(primitive));
            }
            // Duplicates are removed and ids sorted before the query, so callUnanswered's two
            // clicks are checked as one primitive.
            int[] primitives = CollectionUtils.toIntArray(CollectionUtils.sorted(CollectionUtils.distinct(primitiveIds)));
            primitivesSupported = defaultVibrator.areAllPrimitivesSupported(primitives);
        }
        HapticType heavyClick = HapticType.HEAVY_CLICK;
        HapticType click = HapticType.CLICK;
        HapticType tick = HapticType.TICK;
        boolean predefinedSupported = false;
        if (hasVibrator && Build.VERSION.SDK_INT >= 30) {
            HapticType type;
            // callUnanswered has no predefined effect and counts as supported here, because its
            // predefined branch below falls back to vibrateWaveform.
            switch (str) {
                case "callAccepted":
                    type = heavyClick;
                    break;
                case "success":
                    type = heavyClick;
                    break;
                case "selection":
                    type = tick;
                    break;
                case "callUnanswered":
                    type = null;
                    break;
                default:
                    type = click;
                    break;
            }
            if (type != null) {
                int ordinal = type.ordinal();
                int effectId;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            Analytics.unreachable();
                            return;
                        }
                        effectId = 5;
                    } else {
                        effectId = 0;
                    }
                } else {
                    effectId = 2;
                }
                // Ids 2, 0 and 5 are the platform's EFFECT_TICK, EFFECT_CLICK and
                // EFFECT_HEAVY_CLICK. Only an explicit yes (1) counts, so an unknown answer leaves
                // predefined effects unsupported.
                int[] support = defaultVibrator.areEffectsSupported(effectId);
                Integer first = support.length == 0 ? null : support[0];
                predefinedSupported = first != null && first.intValue() == 1;
            } else {
                predefinedSupported = true;
            }
        }
        HapticMode mode;
        // Worked case: on API 30 with primitives unsupported but the click effect supported, the
        // predefined effect is chosen; below API 30 both flags stay false and the one-shot
        // waveform path is taken.
        if (feedbackEnabled && hasVibrator) {
            if (i6 >= 30 && primitivesSupported) {
                mode = HapticMode.PRIMITIVE;
            } else if (i6 >= 30 && predefinedSupported) {
                mode = HapticMode.PREDEFINED;
            } else {
                mode = HapticMode.ONE_SHOT;
            }
        } else {
            mode = HapticMode.NONE;
        }
        try {
            // The first branch plays nothing, the second a composition, the third a predefined
            // effect and the fourth a waveform; any other ordinal throws and is caught below.
            int ordinal = mode.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            throw new ParcelException(0, 0);
                        }
                        vibrateWaveform(defaultVibrator, str);
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= 30) {
                        HapticType type;
                        switch (str) {
                            case "callAccepted":
                                type = heavyClick;
                                break;
                            case "success":
                                type = heavyClick;
                                break;
                            case "selection":
                                type = tick;
                                break;
                            case "callUnanswered":
                                type = null;
                                break;
                            default:
                                type = click;
                                break;
                        }
                        if (type == null) {
                            vibrateWaveform(defaultVibrator, str);
                            return;
                        }
                        int typeOrdinal = type.ordinal();
                        int effectId;
                        if (typeOrdinal != 0) {
                            if (typeOrdinal != 1) {
                                if (typeOrdinal != 2) {
                                    throw new ParcelException(0, 0);
                                }
                                effectId = 5;
                            } else {
                                effectId = 0;
                            }
                        } else {
                            effectId = 2;
                        }
                        VibrationEffect effect = VibrationEffect.createPredefined(effectId);
                        vibrate(defaultVibrator, effect);
                        return;
                    }
                } else if (Build.VERSION.SDK_INT >= 30) {
                    vibrate(defaultVibrator, compositionEffect(str));
                }
            }
        } catch (RuntimeException e) {
            mode.toString();
        }
    }

    /**
     * Synthesises and plays a short descending three-tone chime when a call ends, for as long as
     * isActive keeps returning true. The tones at 880, 659 and 523 Hz last 90, 105 and 150 ms with
     * 24 ms of silence between them; the samples are built in memory, written once into a static
     * AudioTrack, and the track is released in every case. A blank call id does nothing.
     */
    public static void playCallEndSound(String str, ValueSupplier isActive) {
        String callId = TextOps.trim(str).toString();
        if (callId.length() != 0 && (Boolean) isActive.get()) {
            List<ToneSegment> segments = Lists.listOf(new ToneSegment[]{new ToneSegment(880.0, 0.18, 90), new ToneSegment(0.0, 0.0, 24), new ToneSegment(659.0, 0.17, 105), new ToneSegment(0.0, 0.0, 24), new ToneSegment(523.0, 0.16, 150)});
            int totalSamples = 0;
            for (ToneSegment segment : segments) {
                // Worked count at 44100 Hz: 90 ms gives 3969 samples, 24 ms gives 1058, 105 ms
                // gives 4630 and 150 ms gives 6615, so the chime totals 17330 samples; a very
                // short segment still gets one sample.
                int samples = (int) (segment.durationMs * 44100 / 1000.0);
                if (samples < 1) {
                    samples = 1;
                }
                totalSamples += samples;
            }
            // The second loop recomputes the same per-segment counts, so each segment's offset
            // lines up with the total allocated here.
            short[] pcm = new short[totalSamples];
            int offset = 0;
            for (ToneSegment segment : segments) {
                int durationMs = segment.durationMs;
                double amplitude = segment.amplitude;
                double frequency = segment.frequencyHz;
                int samples = (int) (durationMs * 44100 / 1000.0);
                if (samples < 1) {
                    samples = 1;
                }
                // Silent segments write nothing and keep the array's zero values, which are
                // silence in 16-bit PCM.
                if (!(frequency <= 0.0) && !(amplitude <= 0.0)) {
                    for (int i5 = 0; i5 < samples; i5++) {
                        double position = i5;
                        // Short linear fade at both ends of each tone to avoid clicks.
                        double fade = 264;
                        double envelope = Math.min(IntRangeUtils.clampDouble(position / fade, 0.0, 1.0), IntRangeUtils.clampDouble((samples - i5 - 1) / fade, 0.0, 1.0));
                        // The peak is amplitude times 32767, so the first tone at 0.18 peaks near
                        // 5898; the clamp keeps the value inside the short range before the cast.
                        pcm[offset + i5] = (short) IntRangeUtils.clampInt((int) (Math.sin(frequency * 6.283185307179586 * position / 44100) * amplitude * envelope * 32767), -32768, 32767);
                    }
                }
                offset += samples;
            }
            AudioTrack track = null;
            try {
                // The track is sized to exactly the chime's bytes, so this single write fills it
                // before play, as static mode needs.
                track = createEndSoundTrack(totalSamples);
                int written = track.write(pcm, 0, totalSamples);
                if (written <= 0) {
                    logEvent("call_end_sound_failed", new Pair2("call", callId), new Pair2("reason", "write_failed"), new Pair2("written", Integer.valueOf(written)));
                } else if ((Boolean) isActive.get()) {
                    track.play();
                    // Wait time: 17330 samples give 392 ms of audio, capped at 650 ms, plus a 70
                    // ms margin, so the loop polls every 15 ms for about 462 ms and stops early
                    // once isActive turns false.
                    long playMs = written * 1000L / 44100;
                    long deadline = ((playMs > 650L ? 650L : playMs) + 70L) * 1000000L + System.nanoTime();
                    while ((Boolean) isActive.get() && System.nanoTime() < deadline) {
                        Thread.sleep(15L);
                    }
                    logEvent("call_end_sound_played", new Pair2("call", callId), new Pair2("samples", Integer.valueOf(written)));
                }
            } catch (Throwable e) {
                String message = e.getMessage();
                logEvent("call_end_sound_failed", new Pair2("call", callId), new Pair2("error", e.getClass().getSimpleName()), new Pair2("message", message == null ? "" : message));
            } finally {
                // stop and release are guarded separately, so a stop that throws does not skip
                // release.
                if (track != null) {
                    try {
                        track.stop();
                    } catch (Throwable ignored) {
                    }
                    try {
                        track.release();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }

    /**
     * Maps a feedback name to composition steps of tone, scale and delay. Most names give one
     * click or tick at different strengths; callUnanswered gives two 0.8 clicks with the second
     * delayed 110 ms; unknown names fall back to a 0.5 click.
     */
    public static final List<HapticPrimitiveStep> feedbackSteps(String str) {
        if ("success".equals(str)) {
            FeedbackTone feedbackTone = FeedbackTone.CLICK;
            return com.bumptech.glide.d_2.x(new HapticPrimitiveStep(feedbackTone, 0.85f, 0));
        }
        if ("callAccepted".equals(str)) {
            FeedbackTone feedbackTone2 = FeedbackTone.CLICK;
            return com.bumptech.glide.d_2.x(new HapticPrimitiveStep(feedbackTone2, 0.85f, 0));
        }
        if ("selection".equals(str)) {
            return com.bumptech.glide.d_2.x(new HapticPrimitiveStep(FeedbackTone.TICK, 0.6f, 0));
        }
        if ("activation".equals(str)) {
            FeedbackTone feedbackTone3 = FeedbackTone.CLICK;
            return com.bumptech.glide.d_2.x(new HapticPrimitiveStep(feedbackTone3, 0.6f, 0));
        }
        if ("callUnanswered".equals(str)) {
            FeedbackTone feedbackTone4 = FeedbackTone.CLICK;
            return Lists.listOf(new HapticPrimitiveStep[]{new HapticPrimitiveStep(feedbackTone4, 0.8f, 0), new HapticPrimitiveStep(feedbackTone4, 0.8f, 110)});
        }
        if ("menu".equals(str)) {
            FeedbackTone feedbackTone5 = FeedbackTone.CLICK;
            return com.bumptech.glide.d_2.x(new HapticPrimitiveStep(feedbackTone5, 0.5f, 0));
        }
        FeedbackTone feedbackTone6 = FeedbackTone.CLICK;
        return com.bumptech.glide.d_2.x(new HapticPrimitiveStep(feedbackTone6, 0.5f, 0));
    }

    /**
     * Deletes the files that sort first under OrderComparator(3) so only 64 remain: with 70
     * matching files, the first 6 in sorted order are removed. A null listing, as for a missing
     * directory, does nothing, and failed deletions are ignored.
     */
    public static void pruneFiles(File directory) {
        Object[] files = directory.listFiles(new CacheFileFilter());
        if (files != null) {
            OrderComparator comparator = new OrderComparator(3);
            if (files.length != 0) {
                files = Arrays.copyOf(files, files.length);
                if (files.length > 1) {
                    Arrays.sort(files, comparator);
                }
            }
            List list = Arrays.asList(files);
            // Keep at most 64 files.
            if (list.size() > 64) {
                Iterator iterator = CollectionUtils.take(list, list.size() - 64).iterator();
                while (iterator.hasNext()) {
                    ((File) iterator.next()).delete();
                }
            }
        }
    }

    /**
     * Handles an intent that may carry a reminder tap: only intents whose
     * polymorph_local_notification extra is "reminder" are read, and one that reminderFromIntent
     * rejects is ignored. The payload holds the id plus only the non-empty route fields, is kept
     * in lastOpenedPayload and, when a sink is set, sent as "opened".
     */
    public static void handleReminderIntent(Intent intent) {
        if (Intrinsics.areEqual(intent != null ? intent.getStringExtra("polymorph_local_notification") : null, "reminder")) {
            LocalReminderNotification reminder = reminderFromIntent(intent);
            if (reminder != null) {
                // The marker is removed before dispatch, so handling the same Intent object again
                // finds no marker and sends nothing a second time.
                intent.removeExtra("polymorph_local_notification");
                String messageId = reminder.messageId;
                String conversationId = reminder.conversationId;
                String reminderId = reminder.reminderId;
                InitialOpenEvent payload = new InitialOpenEvent();
                payload.put("", reminder.id);
                String routeKind = reminder.routeKind;
                if (routeKind.length() > 0) {
                    payload.put("route_kind", routeKind);
                }
                if (reminderId.length() > 0) {
                    payload.put("reminder_id", reminderId);
                }
                if (conversationId.length() > 0) {
                    payload.put("conversation_id", conversationId);
                }
                if (messageId.length() > 0) {
                    payload.put("message_id", messageId);
                }
                InitialOpenEvent built = payload.build();
                lastOpenedPayload = built;
                Logger2 sink = eventSink;
                if (sink != null) {
                    sink.send("opened", built, new ResultHandler(built, 2));
                }
            }
        }
    }

    /**
     * Builds the broadcast PendingIntent for a reminder, with the extras reminderFromIntent reads
     * back. The request code comes from the id, and PendingIntent matching ignores extras, so
     * every reminder with the same id maps to the same PendingIntent; FLAG_UPDATE_CURRENT replaces
     * its extras, and cancelReminder depends on this matching.
     */
    public static PendingIntent reminderPendingIntent(Context context, LocalReminderNotification reminder) {
        Intent intent = new Intent(context, LocalReminderReceiver.class);
        intent.setAction("io.polymorph.polymorph.LOCAL_REMINDER");
        intent.putExtra("", reminder.id);
        intent.putExtra("title", reminder.title);
        intent.putExtra("body", reminder.body);
        intent.putExtra("", reminder.dueAtMs);
        intent.putExtra("silent", reminder.silent);
        intent.putExtra("floating", reminder.floating);
        // The order here must match the indices reminderFromIntent reads: year, month, day, hour,
        // minute.
        intent.putExtra("wall", new int[]{reminder.wallYear, reminder.wallMonth, reminder.wallDay, reminder.wallHour, reminder.wallMinute});
        intent.putExtra("route_kind", reminder.routeKind);
        intent.putExtra("reminder_id", reminder.reminderId);
        intent.putExtra("conversation_id", reminder.conversationId);
        intent.putExtra("message_id", reminder.messageId);
        return PendingIntent.getBroadcast(context, reminderRequestCode(reminder.id), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Gives the request code used by reminderPendingIntent; the same id always yields the same
     * code. -2128831035 is the 32-bit offset basis 2166136261 read as a signed int, 16777619 is
     * the FNV prime, and the int multiplication wraps modulo 2^32.
     */
    public static int reminderRequestCode(String id) {
        // FNV-1a hash of the id bytes.
        byte[] bytes = ByteEncoding.toBytes(id);
        int hash = -2128831035;
        for (byte b : bytes) {
            hash = (hash ^ b) * 16777619;
        }
        return Math.abs(hash);
    }

    /**
     * Builds the ordered HTTP steps that finish a media upload: multipart_complete only when
     * completeMultipart is true, then finalize, then mark_complete on the outbox dependency. Every
     * required field must be non-empty, or requireMediaField fails before any step is built.
     */
    public static GrowableList buildFinalizeSteps(String s) throws UnsupportedEncodingException, JSONException {
        JSONObject object = new JSONObject(s);
        // Trailing slashes are trimmed so joining with paths that begin with "/" never produces
        // "//"; a base ending in two slashes loses both.
        String apiBase = TextOps.trimEnd(requireMediaField("apiBase", object), '/');
        String authToken = requireMediaField("authToken", object);
        // The outbox id becomes a path segment, so it is URL-encoded; the other ids travel only
        // inside JSON bodies and are sent as given.
        String outboxId = URLEncoder.encode(requireMediaField("outboxId", object), Charsets.UTF_8.name());
        String attachmentId = requireMediaField("attachmentId", object);
        String mediaId = requireMediaField("mediaId", object);
        String accessKey = requireMediaField("accessKey", object);
        String blobId = requireMediaField("blobId", object);
        GrowableList steps = com.bumptech.glide.d_2.j();
        if (object.optBoolean("completeMultipart", false)) {
            steps.add(new UploadRequest("multipart_complete", EnumParsers.concatStrings(apiBase, "/v1/messenger/media/multipart/complete"), authToken,
                    new JSONObject().put("media_id", mediaId).put("access_key", accessKey)));
        }
        steps.add(new UploadRequest("finalize", EnumParsers.concatStrings(apiBase, "/v1/messenger/media/finalize"), authToken,
                new JSONObject().put("media_id", mediaId).put("access_key", accessKey)));
        steps.add(new UploadRequest("mark_complete", apiBase + "/v1/messenger/outbox/" + outboxId + "/dependencies/mark-complete", authToken,
                new JSONObject().put("dependency",
                        new JSONObject().put("kind", "messenger_media").put("attachment_id", attachmentId).put("media_id", mediaId)
                                .put("blob_id", blobId).put("state", "complete").put("complete", true))));
        return com.bumptech.glide.d_2.b(steps);
    }

    /**
     * Returns the named field only when non-empty; an absent or empty field goes to
     * Analytics.illegalArgument with the field name in the message.
     */
    public static final String requireMediaField(String name, JSONObject object) {
        String value = HashBuilder.optString(name, object);
        if (value.length() > 0) {
            return value;
        }
        Analytics.illegalArgument("Missing media finalization field: ".concat(name));
        return null;
    }

    /**
     * Like requireTrue, but the caller picks the failure reason carried by the ShareException.
     */
    public static void requireOrFail(boolean condition, FailureReason reason) {
        if (!condition) {
            throw sneakyThrow(new ShareException(reason));
        }
    }

    public static void requireTrue(boolean condition) {
        if (!condition) {
            failInvalid();
            throw null;
        }
    }

    /**
     * Decodes URL-safe Base64; flags 10 are Base64.URL_SAFE | Base64.NO_WRAP. Blank input or text
     * the decoder rejects gives null instead of an exception.
     */
    public static final byte[] decodeUrlSafeBase64(String s) {
        String trimmed = TextOps.trim(s).toString();
        if (trimmed.length() == 0) {
            return null;
        }
        try {
            return Base64.decode(trimmed, 10);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Finds a video's rotation, returning only 0, 90, 180 or 270. The format's rotation-degrees
     * key wins; otherwise the file's metadata is read, and any read or parse failure gives 0.
     * Values are normalised first, so -90 becomes 270 and 450 becomes 90, while 45 gives 0.
     */
    public static int videoRotation(MediaFormat format, String path) {
        int rotation = 0;
        if (format.containsKey("rotation-degrees")) {
            int degrees = (format.getInteger("rotation-degrees") % 360 + 360) % 360;
            if (degrees != 90 && degrees != 180 && degrees != 270) {
                return 0;
            }
            return degrees;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Key 24 is MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION.
            String value = retriever.extractMetadata(24);
            Integer parsed;
            int intValue;
            if (value != null && (parsed = NumberParsers.toIntOrNull(value)) != null) {
                intValue = parsed;
            } else {
                intValue = 0;
            }
            int degrees = (intValue % 360 + 360) % 360;
            if (degrees == 90 || degrees == 180 || degrees == 270) {
                rotation = degrees;
            }
        } catch (Exception e) {
        } finally {
            // The retriever is released even after a failure, and a failing release is ignored so
            // it cannot replace the rotation already found.
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
        return rotation;
    }

    /**
     * Lists back-facing cameras as maps describing the widest lens, sensor size, zoom range, flash
     * and logical multi-camera capability. Cameras with no usable focal length are left out, and
     * the list keeps getCameraIdList order.
     */
    public static ArrayList listBackCameras(Context context) throws CameraAccessException {
        CameraManager manager = (CameraManager) context.getSystemService("camera");
        String[] cameraIdList = manager.getCameraIdList();
        ArrayList list = new ArrayList<>();
        for (String cameraId : cameraIdList) {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            Map map = null;
            // LENS_FACING value 1 is CameraCharacteristics.LENS_FACING_BACK.
            if (facing != null && facing.intValue() == 1) {
                float[] focalLengths = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                if (focalLengths != null) {
                    ArrayList validLengths = new ArrayList<>();
                    for (float length : focalLengths) {
                        // Keeps only finite positive lengths: NaN fails every comparison and
                        // infinity exceeds Float.MAX_VALUE, so both are dropped.
                        if (Math.abs(length) <= Float.MAX_VALUE && length > 0.0F) {
                            validLengths.add(Float.valueOf(length));
                        }
                    }
                    Iterator iterator = validLengths.iterator();
                    // The shortest focal length gives the widest view and is the one reported for
                    // the camera.
                    Float shortest;
                    if (!iterator.hasNext()) {
                        shortest = null;
                    } else {
                        float floatValue = ((Number) iterator.next()).floatValue();
                        while (iterator.hasNext()) {
                            floatValue = Math.min(floatValue, ((Number) iterator.next()).floatValue());
                        }
                        shortest = floatValue;
                    }
                    if (shortest != null) {
                        float focalLength = shortest;
                        SizeF physicalSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                        Size pixelSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
                        int sdk = Build.VERSION.SDK_INT;
                        Range<Float> range;
                        // CONTROL_ZOOM_RATIO_RANGE exists only from API 30; earlier devices report
                        // a minimum of 1.0 and take the maximum from the available digital zoom.
                        if (sdk >= 30) {
                            range = characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
                        } else {
                            range = null;
                        }
                        Float lower;
                        double minZoom;
                        if (range != null && (lower = range.getLower()) != null) {
                            minZoom = lower.floatValue();
                        } else {
                            minZoom = 1.0;
                        }
                        Float upper;
                        double maxZoom;
                        if (range != null && (upper = range.getUpper()) != null) {
                            maxZoom = upper.floatValue();
                        } else {
                            Float digitalZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
                            if (digitalZoom == null) {
                                maxZoom = minZoom;
                            } else {
                                maxZoom = digitalZoom.floatValue();
                            }
                        }
                        int[] capabilityIds = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                        Set capabilities;
                        if (capabilityIds != null) {
                            capabilities = ArrayUtils.toSet(capabilityIds);
                        } else {
                            capabilities = null;
                        }
                        if (capabilities == null) {
                            capabilities = EmptySetHolder.instance;
                        }
                        // Capability 11 is REQUEST_AVAILABLE_CAPABILITIES_LOGICAL_MULTI_CAMERA,
                        // defined from API 28.
                        boolean logicalMultiCamera = sdk >= 28 && capabilities.contains(11);
                        Pair2 idPair = new Pair2("", cameraId);
                        Pair2 focalPair = new Pair2("focalLength", Double.valueOf(focalLength));
                        Pair2 sensorWidthPair = new Pair2("sensorWidth", physicalSize != null ? Double.valueOf(physicalSize.getWidth()) : null);
                        Pair2 sensorHeightPair = new Pair2("sensorHeight", physicalSize != null ? Double.valueOf(physicalSize.getHeight()) : null);
                        Pair2 pixelWidthPair = new Pair2("pixelWidth", pixelSize != null ? Integer.valueOf(pixelSize.getWidth()) : null);
                        Pair2 pixelHeightPair = new Pair2("pixelHeight", pixelSize != null ? Integer.valueOf(pixelSize.getHeight()) : null);
                        Pair2 minZoomPair = new Pair2("minimumZoom", Double.valueOf(minZoom));
                        // The reported maximum is never below the minimum: a minimum of 1.0 with a
                        // maximum of 0.5 reports both as 1.0.
                        if (!(maxZoom < minZoom)) {
                            minZoom = maxZoom;
                        }
                        Pair2 maxZoomPair = new Pair2("maximumZoom", Double.valueOf(minZoom));
                        Pair2 flashPair = new Pair2("flashAvailable", Intrinsics.areEqual(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE), Boolean.TRUE));
                        Pair2 logicalPair = new Pair2("logicalMultiCamera", logicalMultiCamera);
                        map = MapUtils.mapOf(idPair, focalPair, sensorWidthPair, sensorHeightPair, pixelWidthPair, pixelHeightPair, minZoomPair, maxZoomPair, flashPair, logicalPair);
                    }
                }
            }
            if (map != null) {
                list.add(map);
            }
        }
        return list;
    }

    /**
     * Writes the whole reminder list to preferences, replacing the previous value. A non-empty
     * list is encrypted with the keystore key, which is created when missing; if no key is
     * available or encryption throws, the plain JSON is written instead. An empty list is never
     * encrypted.
     */
    public static void saveReminders(Context context, List list) {
        try {
            JSONArray array = new JSONArray();
            for (LocalReminderNotification reminder : (List<LocalReminderNotification>) list) {
                // The keys here are the ones loadReminders reads back, so a new field has to be
                // added in both methods.
                array.put(new JSONObject().put("", reminder.id).put("title", reminder.title).put("body", reminder.body)
                        .put("", reminder.dueAtMs).put("silent", reminder.silent).put("floating", reminder.floating).put("wall_year", reminder.wallYear)
                        .put("wall_month", reminder.wallMonth).put("wall_day", reminder.wallDay).put("wall_hour", reminder.wallHour)
                        .put("wall_minute", reminder.wallMinute).put("route_kind", reminder.routeKind).put("reminder_id", reminder.reminderId)
                        .put("conversation_id", reminder.conversationId).put("message_id", reminder.messageId));
            }
            String serialized = array.toString();
            if (!list.isEmpty()) {
                String encrypted = null;
                try {
                    SecretKey key = getLocalReminderKey(true);
                    if (key != null) {
                        encrypted = encrypt(key, serialized);
                    }
                } catch (Exception e) {
                }
                if (encrypted != null) {
                    serialized = encrypted;
                }
            }
            // apply writes asynchronously, so a failed write is not reported here; JSON errors
            // while building the array are rethrown through sneakyThrow.
            context.getSharedPreferences("polymorph_local_reminders", 0).edit().putString("notifications", serialized).apply();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Derives a tag for a file transfer from the SHA-256 digest of the UTF-8 id, each byte
     * formatted through ValueMapper(9), so equal ids give equal tags. Empty ids are rejected.
     */
    public static final String transferTag(String s) {
        try {
            if (s.length() > 0) {
                MessageDigest instance = MessageDigest.getInstance("SHA-256");
                byte[] bytes = s.getBytes(Charsets.UTF_8);
                byte[] digest = instance.digest(bytes);
                return "polymorph_file_transfer:".concat(ArrayUtils.joinToString(digest, "", new ValueMapper(9), 30));
            }
            KeyProtoHandler.throwIllegalArgument("Failed requirement.");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Schedules a reminder alarm on the wall clock (type 0 is RTC_WAKEUP) and reports whether it
     * was set. From API 31 an exact alarm is used only when the app may schedule exact alarms,
     * otherwise an inexact one that still fires while idle; earlier versions always ask for exact.
     * A SecurityException falls back to the inexact call, and a failure there returns false.
     */
    public static boolean scheduleReminder(Context context, LocalReminderNotification reminder) {
        Object systemService = context.getSystemService("alarm");
        AlarmManager manager;
        if (systemService instanceof AlarmManager) {
            manager = (AlarmManager) systemService;
        } else {
            manager = null;
        }
        boolean scheduled = false;
        if (manager == null) {
            return false;
        }
        PendingIntent intent = reminderPendingIntent(context, reminder);
        // Scheduling the same id again reuses the same PendingIntent, so the alarm manager
        // replaces the earlier alarm instead of adding one.
        long triggerAt = reminder.resolveDueAtMillis();
        try {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 31 && manager.canScheduleExactAlarms()) {
                manager.setExactAndAllowWhileIdle(0, triggerAt, intent);
                return true;
            }
            if (sdk >= 31) {
                manager.setAndAllowWhileIdle(0, triggerAt, intent);
                return true;
            }
            manager.setExactAndAllowWhileIdle(0, triggerAt, intent);
            return true;
        } catch (SecurityException e) {
            try {
                manager.setAndAllowWhileIdle(0, triggerAt, intent);
                scheduled = true;
            } catch (Exception e2) {
            }
            return scheduled;
        }
    }

    /**
     * Decodes standard Base64 to between minBytes and maxBytes bytes, failing with INVALID
     * otherwise. The length pre-check uses the padded size for maxBytes, so 16 bytes allow 24
     * characters and 32 bytes allow 44, and oversized text is rejected before decoding. Invalid
     * characters make the decoder throw IllegalArgumentException, which is passed on.
     */
    public static byte[] decodeBoundedBase64(int minBytes, int maxBytes, String s) {
        requireTrue(s.length() <= (maxBytes + 2) / 3 * 4);
        byte[] bs = java.util.Base64.getDecoder().decode(s);
        int length = bs.length;
        // Re-encoding must reproduce the input exactly, so only the canonical padded form passes:
        // unpadded text, or text whose unused trailing bits are not zero, is rejected even though
        // it decodes.
        requireTrue(minBytes <= length && length <= maxBytes && Intrinsics.areEqual(java.util.Base64.getEncoder().encodeToString(bs), s));
        return bs;
    }

    /**
     * Enqueues one CloudUploadWorker run for a lease and an operation, both canonical UUIDs or the
     * call fails. The unique name combines both ids, so each operation has one named chain, while
     * the "cloud-upload-" + lease tag groups every operation of a lease. replace selects policy 1
     * and otherwise 4; the call blocks until the enqueue future completes.
     */
    public static void enqueueCloudUpload(Context context, String lease, String operation, boolean replace) {
        if (isUuid(lease) && isUuid(operation)) {
            WorkRequestBuilder builder = new WorkRequestBuilder(CloudUploadWorker.class);
            Pair2[] inputPairs = {new Pair2("lease", lease), new Pair2("operation", operation)};
            WorkDataBuilder dataBuilder = new WorkDataBuilder();
            for (int i1 = 0; i1 < 2; i1++) {
                Pair2 pair = inputPairs[i1];
                String key = (String) pair.first;
                // WorkDataBuilder.put takes the value first and the key second.
                dataBuilder.put(pair.second, key);
            }
            WorkData data = dataBuilder.build();
            ((JobSpec) builder.spec).input = data;
            LinkedHashSet set = new LinkedHashSet<>();
            NetworkRequirement networkRequest = new NetworkRequirement(null);
            Set triggers = CollectionUtils.toSet(set);
            WorkConstraints constraints = new WorkConstraints(networkRequest, 2, false, false, false, false, -1L, -1L, triggers);
            ((JobSpec) builder.spec).constraints = constraints;
            builder.applyDelay(10L);
            String tag = "cloud-upload-".concat(lease);
            ((Set) builder.tags).add(tag);
            WorkRequestHandle request = builder.build();
            int policy = replace ? 1 : 4;
            ((ResultFuture) WorkManagerHost.getInstance(context).enqueueUnique(StringConcat.concat4("cloud-upload-", lease, "-", operation), policy, request).future).get();
            return;
        }
        KeyProtoHandler.throwIllegalArgument("Failed requirement.");
    }

    /**
     * Starts the transfer-hold service for an id and reports whether the start request went
     * through; blank ids and any exception give false. From API 26 the start goes through the
     * foreground-service path.
     */
    public static boolean beginTransferHold(Context context, String s) {
        if (!TextOps.isBlank(s)) {
            try {
                Intent intent = new Intent(context, BackgroundTransferHoldService.class)
                        .setAction("io.polymorph.polymorph.transfer.BEGIN").putExtra("", s);
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationBuilders.startForegroundService(context, intent);
                } else {
                    context.startService(intent);
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Encrypts text with AES-GCM and returns the IV and ciphertext in the text form decrypt
     * parses. Mode 1 is ENCRYPT_MODE and no IV is supplied, so the provider generates a fresh one,
     * which the keystore key demands because it requires randomized encryption; getIV reads it
     * back. The ciphertext from doFinal ends with the GCM tag.
     */
    public static String encrypt(SecretKey key, String s) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
        instance.init(1, key);
        byte[] bytes = s.getBytes(Charsets.UTF_8);
        byte[] ciphertext = instance.doFinal(bytes);
        byte[] iv = instance.getIV();
        String ivHex = ArrayUtils.joinToString(iv, "", new ValueMapper(9), 30);
        return StringConcat.concat4("", ivHex, ":", ArrayUtils.joinToString(ciphertext, "", new ValueMapper(9), 30));
    }

    /**
     * Builds a static track for 16-bit mono PCM at 44100 Hz: encoding 2 is ENCODING_PCM_16BIT,
     * channel mask 4 is CHANNEL_OUT_MONO and transfer mode 0 is MODE_STATIC. The buffer holds two
     * bytes per sample, so 17330 samples need 34660 bytes.
     */
    public static AudioTrack createEndSoundTrack(int sampleCount) {
        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        AudioFormat format = new AudioFormat.Builder().setSampleRate(44100).setEncoding(2).setChannelMask(4).build();
        return new AudioTrack.Builder().setAudioAttributes(attributes).setAudioFormat(format)
                .setTransferMode(0).setBufferSizeInBytes(sampleCount * 2).build();
    }

    /**
     * Returns the trimmed text, or null when the input is null or trims to nothing.
     */
    public static final String trimToNull(String s) {
        if (s != null) {
            String trimmed = TextOps.trim(s).toString();
            if (trimmed != null && trimmed.length() > 0) {
                return trimmed;
            }
        }
        return null;
    }

    /**
     * Builds a long-lived sharing shortcut that opens MainActivity for a conversation. The label
     * is cut to 40 characters and the long label to 80; the icon is the decoded avatar, or the
     * launcher icon when the bytes are missing or undecodable. People come from the participants
     * or, when none are left, one person for the conversation itself.
     */
    public static ShareShortcut buildConversationShortcut(Context context, ShareTarget conversation, int rank) {
        String conversationId = conversation.id;
        String title = conversation.title;
        // The shortcut id also becomes the locus id below, so one conversation always maps to the
        // same shortcut and locus.
        String shortcutId = "polymorph-conversation:".concat(conversationId);
        byte[] avatar = conversation.avatarBytes;
        Bitmap bitmap;
        IconCompat icon;
        if (avatar != null && avatar.length != 0 && (bitmap = BitmapFactory.decodeByteArray(avatar, 0, avatar.length)) != null) {
            icon = new IconCompat(5);
            icon.b = bitmap;
        } else {
            icon = null;
        }
        if (icon == null) {
            icon = IconCompat.createWithResource(context.getResources(), context.getPackageName(), R.mipmap.ic_launcher);
        }
        Intent[] intents = new Intent[1];
        Intent intent = new Intent(context, MainActivity.class);
        intents[0] = intent;
        intent.setAction("android.intent.action.VIEW");
        intent.putExtra("polymorph_conversation_id", conversationId);
        ShareShortcut shortcut = new ShareShortcut();
        shortcut.context = context;
        shortcut.id = shortcutId;
        shortcut.label = TextOps.take(40, title);
        shortcut.longLabel = TextOps.take(80, title);
        shortcut.intents = intents;
        shortcut.activity = new ComponentName(context, MainActivity.class);
        Set categories = JsonValue.setOf("io.polymorph.polymorph.category.SHARE_CONVERSATION");
        SmallSet categorySet = new SmallSet(0);
        categorySet.addAll(categories);
        shortcut.categories = categorySet;
        shortcut.icon = icon;
        shortcut.longLived = true;
        shortcut.rank = rank;
        HashSet capabilities = new HashSet<>();
        capabilities.add("actions.intent.SEND_MESSAGE");
        ArrayList participants = conversation.participants;
        ArrayList people = new ArrayList<>(CollectionUtils2.sizeOrDefault(participants, 10));
        List persons = people;
        int size = participants.size();
        int i1 = 0;
        while (i1 < size) {
            Object item = participants.get(i1);
            i1++;
            SharePerson participant = (SharePerson) item;
            String participantTitle = participant.title;
            String participantKey = participant.key;
            byte[] participantAvatar = participant.avatarBytes;
            Bitmap participantBitmap;
            IconCompat participantIcon;
            if (participantAvatar != null && participantAvatar.length != 0 && (participantBitmap = BitmapFactory.decodeByteArray(participantAvatar, 0, participantAvatar.length)) != null) {
                participantIcon = new IconCompat(5);
                participantIcon.b = participantBitmap;
            } else {
                participantIcon = null;
            }
            ShortcutPerson person = new ShortcutPerson();
            person.name = participantTitle;
            person.icon = participantIcon;
            person.key = participantKey;
            people.add(person);
        }
        if (people.isEmpty()) {
            String userKey = conversation.userKey;
            // With no usable participants, the person key is the conversation's userKey, or the
            // conversation id when that key is empty.
            String personKey = userKey.length() != 0 ? userKey : conversationId;
            ShortcutPerson person = new ShortcutPerson();
            person.name = title;
            person.icon = icon;
            person.key = personKey;
            persons = com.bumptech.glide.d_2.x(person);
        }
        shortcut.persons = (ShortcutPerson[]) persons.toArray(new ShortcutPerson[0]);
        // A non-empty label and at least one intent are required, or the call fails; the
        // SEND_MESSAGE capability string is added into the categories set.
        if (!TextUtils.isEmpty(shortcut.label)) {
            Intent[] shortcutIntents = shortcut.intents;
            if (shortcutIntents != null && shortcutIntents.length != 0) {
                if (shortcut.locusId == null) {
                    shortcut.locusId = new LocusKey(shortcut.id);
                }
                shortcut.longLived = true;
                if (shortcut.categories == null) {
                    shortcut.categories = new HashSet<>();
                }
                shortcut.categories.addAll(capabilities);
                return shortcut;
            }
            KeyProtoHandler.throwIllegalArgument("Shortcut must have an intent");
            return null;
        }
        KeyProtoHandler.throwIllegalArgument("Shortcut must have a non-empty label");
        return null;
    }

    /**
     * Switches whether the ongoing call's notification runs in media mode and reports whether the
     * requested state holds afterwards. Below API 29 nothing changes and it returns true. With no
     * service or no active call, the flag is cleared and only a request to disable counts as
     * success.
     */
    public static boolean setForegroundMedia(boolean enabled) {
        int sdk = Build.VERSION.SDK_INT;
        boolean result = true;
        if (sdk < 29) {
            return true;
        }
        AndroidCallForegroundService service = AndroidCallForegroundService.instance;
        LinkedHashMap sessions = AndroidCallForegroundService.activeCalls;
        // The activeCalls lock is held while the first session is read and the shared flag is
        // changed, so concurrent callers see one consistent state.
        synchronized (sessions) {
            Collection collection = sessions.values();
            ActiveCall session = (ActiveCall) CollectionUtils.firstOrNull(collection);
            if (service == null || session == null) {
                AndroidCallForegroundService.foregroundActive = false;
                return !enabled;
            }
            // Only a real change reposts the notification. If posting throws, the flag is cleared
            // and the notification is posted once more without media mode; enabling then reports
            // false and disabling true.
            if (AndroidCallForegroundService.foregroundActive != enabled) {
                AndroidCallForegroundService.foregroundActive = enabled;
                try {
                    service.showCallNotification(session);
                } catch (RuntimeException e) {
                    AndroidCallForegroundService.foregroundActive = false;
                    try {
                        service.showCallNotification(session);
                    } catch (RuntimeException e2) {
                    }
                    result = !enabled;
                }
                return result;
            }
        }
        return true;
    }

    /**
     * Describes a calendar with trimmed name and account, null becoming empty. The colour is read
     * as an unsigned 32-bit value, so the ARGB int -1 is reported as 4294967295 instead of a
     * negative number; a null colour stays null.
     */
    public static Map calendarInfo(long id, String name, String account, Integer color, boolean visible) {
        Pair2 idPair = new Pair2("", String.valueOf(id));
        String trimmedName = name != null ? TextOps.trim(name).toString() : null;
        Pair2 namePair = new Pair2("name", trimmedName == null ? "" : trimmedName);
        String trimmedAccount = account != null ? TextOps.trim(account).toString() : null;
        Pair2 accountPair = new Pair2("account", trimmedAccount != null ? trimmedAccount : "");
        Long colorValue = color != null ? Long.valueOf(color.intValue() & 0xffffffffL) : null;
        return MapUtils.mapOf(idPair, namePair, accountPair, new Pair2("color", colorValue), new Pair2("visible", visible));
    }

    /**
     * Returns why a message notification is not shown, or null to show it. Checks run in a fixed
     * order and the first hit wins: wrong kind or a reaction, hidden, silent, then empty or
     * overlong text, then space-related titles. Title and body must each be 1 to 256 characters
     * after trimming, so a 300-character body gives skipped_empty.
     */
    public static String notificationSkipReason(String kind, String title, String body, String conversationId, boolean silent, boolean visible, String subtype) {
        if (!Intrinsics.areEqual(TextOps.trim(kind).toString(), "message") || Intrinsics.areEqual(TextOps.trim(subtype).toString(), "reaction")) {
            return "skipped_kind";
        }
        if (!visible) {
            return "skipped_hidden";
        }
        if (silent) {
            return "skipped_silent";
        }
        String trimmedTitle = TextOps.trim(title).toString();
        String trimmedBody = TextOps.trim(body).toString();
        if (trimmedTitle.length() == 0 || trimmedBody.length() == 0 || TextOps.trim(conversationId).toString().length() == 0 || trimmedTitle.length() > 256
                || trimmedBody.length() > 256) {
            return "skipped_empty";
        }
        if (SpaceChannelMatcher.isSpaceRelated(trimmedTitle, false)) {
            return "skipped_space";
        }
        return null;
    }

    /**
     * Cancels a reminder's alarm by rebuilding its PendingIntent from a placeholder reminder with
     * the same id. Only the id matters for the match, since it fixes the request code and extras
     * are ignored when matching; the placeholder values are never delivered once the alarm is
     * cancelled.
     */
    public static void cancelReminder(Context context, String id) {
        Object systemService = context.getSystemService("alarm");
        AlarmManager manager;
        if (systemService instanceof AlarmManager) {
            manager = (AlarmManager) systemService;
        } else {
            manager = null;
        }
        if (manager == null) {
            return;
        }
        manager.cancel(reminderPendingIntent(context, new LocalReminderNotification(id, "Reminder", "", 1L, false, false, 0, 0, 0, 0, 0, "", "", "", "")));
    }

    /**
     * Turns an upload status into a plain map for the bridge. Part keys become decimal strings,
     * the receipt becomes a small map when present, and quiescent is true once no operations
     * remain. The active part number and byte count are reported only when the pending-part check
     * below passes.
     */
    public static Map uploadStatusMap(CallSpec status) {
        List ops = status.headers;
        boolean aborted = status.streaming;
        Receipt receipt = status.body;
        boolean retryRequired = status.compactEnabled;
        PlaybackState uploadIntent = status.mode;
        CloudUploadPlan plan = status.origin;
        // CloudUploadWorker keys active parts by lease and operation; the pair holds the part
        // number first and its byte count second.
        Pair2 activePart = (Pair2) CloudUploadWorker.activeParts.get(plan.accountLease + "/" + plan.operationId);
        Map receiptMap = null;
        // Report the active part only while a matching part operation is still pending.
        boolean partPending = false;
        if (activePart != null && uploadIntent == PlaybackState.run && !retryRequired && receipt == null && !aborted && (ops == null || !ops.isEmpty())) {
            Iterator iterator = ops.iterator();
            while (iterator.hasNext()) {
                ShareAction op = (ShareAction) iterator.next();
                if (op.kind == UploadPhase.part && op.part == ((Number) activePart.first).intValue()) {
                    partPending = true;
                    break;
                }
            }
        }
        if (!partPending) {
            activePart = null;
        }
        Map parts = status.params;
        Map partMap = new LinkedHashMap<>(MapUtils.mapCapacity(parts.size()));
        for (Object item : parts.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            partMap.put(String.valueOf(((Number) entry.getKey()).intValue()), entry.getValue());
        }
        if (receipt != null) {
            receiptMap = MapUtils.mapOf(new Pair2("entry_version", receipt.entryVersion), new Pair2("change_seq", receipt.changeSeq));
        }
        return MapUtils.mapOf(new Pair2("", Integer.valueOf(1)), new Pair2("revision", status.requestId), new Pair2("plan", plan.toJson().toString()),
                new Pair2("intent", uploadIntent.name()), new Pair2("parts", partMap), new Pair2("aborted", aborted),
                new Pair2("retry_required", retryRequired), new Pair2("not_before_ms", status.deadlineMs),
                new Pair2("cancellation_accepted", status.chunked),
                new Pair2("active_part", activePart != null ? (Integer) activePart.first : null),
                new Pair2("active_bytes", activePart != null ? (Long) activePart.second : null),
                new Pair2("receipt", receiptMap), new Pair2("quiescent", ops.isEmpty()));
    }

    /**
     * Turns an exception into a short diagnostic code. Cloud failures give "http_" plus the kind,
     * then whichever of status, network detail or timeout, reason, stage and sent bytes are
     * present; share failures give "journal_" plus the reason. Other I/O errors give an empty
     * string and everything else "platform".
     */
    public static final String describeError(Exception e) {
        if (e instanceof CloudUploadException) {
            CloudUploadException exception = (CloudUploadException) e;
            UploadError kind = exception.reason;
            Number status = exception.statusCode;
            String statusPart;
            if (status != null) {
                statusPart = io.flutter.view.g.k(status.intValue(), "_status_");
            } else {
                NetErrorKind netError = exception.detail;
                statusPart = netError != null ? "" + netError : exception.retryable ? "_timeout" : "";
            }
            SocketFailure socketReason = exception.source;
            String reasonPart = socketReason != null ? " reason=" + socketReason : "";
            StreamPhase stage = exception.extra;
            String stagePart = stage != null ? " stage=" + stage : "";
            Number sent = exception.bytes;
            String sentPart = sent != null ? " sent=" + sent.longValue() : "";
            return "http_" + kind + statusPart + reasonPart + stagePart + sentPart;
        }
        if (e instanceof ShareException) {
            return "journal_" + ((ShareException) e).reason;
        }
        if (e instanceof IOException) {
            return "";
        }
        return "platform";
    }

    /**
     * Reads a field that must be a JSON string: a number, boolean or JSON null fails with INVALID,
     * while a missing key makes org.json throw JSONException, which is rethrown unchanged.
     */
    public static String requireString(String name, JSONObject object) {
        try {
            Object value = object.get(name);
            String result;
            if (value instanceof String) {
                result = (String) value;
            } else {
                result = null;
            }
            if (result == null) {
                failInvalid();
                throw null;
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Walks at most four levels down the cause chain, so even a looping chain ends. The root's
     * class name is reduced to letters and digits and cut to 80 characters, and the first stack
     * frame from a CloudUpload class is formatted as a site with class, method and line.
     */
    public static final void summarizeException(Exception e) throws IOException {
        Throwable root = e;
        for (int i1 = 0; i1 < 4; i1++) {
            Throwable cause = root.getCause();
            if (cause != null) {
                root = cause;
            }
        }
        String simpleName = root.getClass().getSimpleName();
        StringBuilder builder = new StringBuilder();
        int length = simpleName.length();
        for (int i1 = 0; i1 < length; i1++) {
            char charAt = simpleName.charAt(i1);
            if (Character.isLetterOrDigit(charAt)) {
                builder.append(charAt);
            }
        }
        TextOps.take(80, builder.toString());
        StackTraceElement[] stackTrace = root.getStackTrace();
        StackTraceElement element = null;
        for (StackTraceElement candidate : stackTrace) {
            if (ByteEncoding.startsWith(candidate.getClassName(), "io.polymorph.polymorph.CloudUpload", false)) {
                element = candidate;
                break;
            }
        }
        if (element != null) {
            String className = TextOps.substringAfterLast(element.getClassName(), '.');
            String methodName = element.getMethodName();
            int lineNumber = element.getLineNumber();
            EnumParsers.concatFiveStrings(" site=", className, ".", methodName, ":").append(lineNumber);
        }
    }

    /**
     * Same read as requireString, but a non-string value fails through Analytics.illegalState
     * instead of INVALID.
     */
    public static String requireUploadField(String name, JSONObject object) {
        try {
            Object value = object.get(name);
            String result;
            if (value instanceof String) {
                result = (String) value;
            } else {
                result = null;
            }
            if (result != null) {
                return result;
            }
            Analytics.illegalState("Invalid upload field");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Accepts only a bare https origin: non-empty host, no user info, path, query or fragment, and
     * either no port or 443. Every character must lie between '!' and '~' and be neither a
     * backslash nor '%', which rules out spaces, control characters, non-ASCII text and percent
     * escapes. Any rejection, including a URISyntaxException, becomes CloudUploadException with
     * reason invalid.
     */
    public static final URI parseSecureUri(String str) {
        try {
            UploadError uploadError = UploadError.invalid;
            try {
                URI uri = new URI(str);
                // Even a single trailing "/" makes the raw path non-empty and is rejected.
                if (Intrinsics.areEqual(uri.getScheme(), "https") && uri.getHost() != null && uri.getHost().length() != 0 && uri.getRawUserInfo() == null && ((uri.getRawPath() == null || uri.getRawPath().length() == 0) && uri.getRawQuery() == null && uri.getRawFragment() == null && (uri.getPort() == -1 || uri.getPort() == 443))) {
                    boolean allowed = true;
                    for (int i6 = 0; i6 < str.length(); i6++) {
                        char cCharAt = str.charAt(i6);
                        if (cCharAt < '!' || cCharAt >= 127 || cCharAt == '\\' || cCharAt == '%') {
                            allowed = false;
                            break;
                        }
                    }
                    if (allowed) {
                        return uri;
                    }
                }
                throw new CloudUploadException(uploadError, null, false, null, null, null, null, 126);
            } catch (Exception unused) {
                throw new CloudUploadException(uploadError, null, false, null, null, null, null, 126);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Produces a copy of a video without container metadata and reports the outcome as a status
     * map. A remux is tried first; unless it reports stripped or a missing video track, the
     * partial output is deleted and a transcode runs on the main thread. The caller waits up to
     * 300 seconds, so this must not run on the main thread itself, where the posted task could not
     * start until the wait ended.
     */
    public static Map stripVideoMetadata(Context context, String inputPath, String outputPath) throws InterruptedException {
        File input = new File(inputPath);
        if (inputPath.length() == 0 || !input.isFile()) {
            return Collections.singletonMap("status", "missing_video");
        }
        if (outputPath.length() == 0) {
            return MapUtils.mapOf(new Pair2("status", "failed"), new Pair2("message", "Missing output path."));
        }
        File output = new File(outputPath);
        File parentFile = output.getParentFile();
        if (parentFile != null) {
            // The parent directories are created first so the muxer can create the output file in
            // them.
            parentFile.mkdirs();
        }
        Map map;
        try {
            map = remuxVideo(inputPath, outputPath);
        } catch (Exception e) {
            output.delete();
            Pair2 statusPair = new Pair2("status", "failed");
            String message = e.getMessage();
            String text = message == null ? e.getClass().getSimpleName() : message;
            map = MapUtils.mapOf(statusPair, new Pair2("message", text));
        }
        // A missing video track is returned as is, with no transcode fallback.
        if (!Intrinsics.areEqual(map.get("status"), "stripped") && !Intrinsics.areEqual(map.get("status"), "missing_video_track")) {
            // Fall back to a transcode on the main thread and wait for it.
            output.delete();
            AtomicReference result = new AtomicReference<>();
            AtomicReference session = new AtomicReference<>();
            CountDownLatch latch = new CountDownLatch(1);
            new Handler(Looper.getMainLooper()).post(new TranscodeTask(context, session, input, outputPath, result, latch, 2));
            Map outcome;
            if (!latch.await(300L, TimeUnit.SECONDS)) {
                // On timeout a follow-up runnable holding the session reference is posted to the
                // main thread, and the output file is deleted so no partial copy remains.
                new Handler(Looper.getMainLooper()).post(new ReferenceRunnable(session, 3));
                new File(outputPath).delete();
                outcome = Collections.singletonMap("status", "timeout");
            } else {
                outcome = (Map) result.get();
                if (outcome == null) {
                    outcome = Collections.singletonMap("status", "failed");
                }
                // A finished transcode keeps its file only when it reports stripped and wrote a
                // non-empty file; otherwise the file is deleted and the reported outcome returned.
                if (!Intrinsics.areEqual(outcome.get("status"), "stripped") || new File(outputPath).length() <= 0L) {
                    new File(outputPath).delete();
                }
            }
            return outcome;
        }
        return map;
    }

    /**
     * Wraps a network IOException as a retryable CloudUploadException recording the failure kind,
     * a socket reason, the stream stage and the bytes sent. Tests run from most to least specific:
     * SocketTimeoutException before InterruptedIOException and ConnectException before
     * SocketException, since each is a subclass of the later type.
     */
    public static final CloudUploadException toNetworkException(IOException e, StreamPhase stage, Long sentBytes) {
        NetErrorKind timeout = NetErrorKind.timeout;
        NetErrorKind netError;
        if (e instanceof SocketTimeoutException) {
            netError = timeout;
        } else if (e instanceof UnknownHostException) {
            netError = NetErrorKind.dns;
        } else if (e instanceof ConnectException) {
            netError = NetErrorKind.connect;
        } else if (e instanceof SSLException) {
            netError = NetErrorKind.tls;
        } else if (e instanceof SocketException) {
            netError = NetErrorKind.socket;
        } else if (e instanceof EOFException) {
            netError = NetErrorKind.eof;
        } else if (e instanceof InterruptedIOException) {
            netError = NetErrorKind.interrupted;
        } else if (e instanceof ProtocolException) {
            netError = NetErrorKind.protocol;
        } else {
            netError = NetErrorKind.io;
        }
        SocketFailure socketReason;
        if (e instanceof SocketException) {
            String message = e.getMessage();
            String text = message == null ? "" : message;
            // Socket reasons come from the message, lowercased with Locale.ROOT and matched in
            // order, so "Connection reset by peer" gives reset and "Socket closed" gives closed; a
            // message with no match, or no message, gives other.
            String lower = text.toLowerCase(Locale.ROOT);
            if (TextOps.contains(lower, "reset", false)) {
                socketReason = SocketFailure.reset;
            } else if (TextOps.contains(lower, "broken pipe", false) || TextOps.contains(lower, "epipe", false)) {
                socketReason = SocketFailure.broken_pipe;
            } else if (TextOps.contains(lower, "closed", false)) {
                socketReason = SocketFailure.closed;
            } else if (TextOps.contains(lower, "abort", false)) {
                socketReason = SocketFailure.aborted;
            } else if (TextOps.contains(lower, "unreachable", false)) {
                socketReason = SocketFailure.unreachable;
            } else {
                socketReason = SocketFailure.other;
            }
        } else {
            socketReason = null;
        }
        // Only a SocketTimeoutException sets the timed-out flag.
        boolean timedOut = netError == timeout;
        return new CloudUploadException(UploadError.retryable, null, timedOut, netError, socketReason, stage, sentBytes, 2);
    }

    /**
     * Unique WorkManager name for one messenger upload; parseMessengerNativeKey reverses it and
     * openUploadQueueNotify cancels work by it.
     */
    public static String messengerNativeKey(String lease, String operation) {
        return "messenger-native:" + lease + ":" + operation;
    }

    /**
     * Builds the composition for a feedback name from feedbackSteps, using the same
     * ordinal-to-primitive mapping as the support check in vibrateFeedback, with each step's scale
     * and delay.
     */
    public static VibrationEffect compositionEffect(String str) {
        VibrationEffect.Composition composition = VibrationEffect.startComposition();
        for (HapticPrimitiveStep step : feedbackSteps(str)) {
            int ordinal = step.primitive.ordinal();
            int primitive;
            if (ordinal != 0) {
                primitive = 1;
                if (ordinal != 1) {
                    Analytics.unreachable();
                    return null;
                }
            } else {
                primitive = 7;
            }
            io.flutter.view.w_2.v(composition, primitive, step.scale, step.delayMs);
        }
        return composition.compose();
    }

    /**
     * Builds the android.resource URI rooted at this app's package name.
     */
    public static Uri resourceUri(Context context) {
        return Uri.parse("android.resource://" + context.getPackageName() + "");
    }

    /**
     * Copies the first video track and the first audio track, if any, into a new container without
     * re-encoding; only those tracks' formats, their samples and the rotation hint reach the
     * output. Results are status maps: missing_video_track, missing_video_samples, or stripped
     * with container and backend. The muxer and extractor are released in every case.
     */
    public static Map remuxVideo(String inputPath, String outputPath) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean started = false;
        try {
            extractor.setDataSource(inputPath);
            int trackCount = extractor.getTrackCount();
            int videoTrack = -1;
            int audioTrack = -1;
            for (int i3 = 0; i3 < trackCount; i3++) {
                String mime = "";
                String string = extractor.getTrackFormat(i3).getString("mime");
                if (string != null) {
                    mime = string;
                }
                if (videoTrack < 0 && ByteEncoding.startsWith(mime, "video/", false)) {
                    videoTrack = i3;
                }
                if (audioTrack < 0 && ByteEncoding.startsWith(mime, "audio/", false)) {
                    audioTrack = i3;
                }
            }
            if (videoTrack < 0) {
                return Collections.singletonMap("status", "missing_video_track");
            }
            MediaFormat videoFormat = extractor.getTrackFormat(videoTrack);
            MediaFormat audioFormat;
            if (audioTrack >= 0) {
                audioFormat = extractor.getTrackFormat(audioTrack);
            } else {
                audioFormat = null;
            }
            String videoMime = "";
            String string = videoFormat.getString("mime");
            if (string != null) {
                videoMime = string;
            }
            int outputFormat;
            // The container follows the video MIME type: 0 is MUXER_OUTPUT_MPEG_4 and 1 is
            // MUXER_OUTPUT_WEBM.
            if (!videoMime.equals("") && !videoMime.equals("")) {
                outputFormat = 0;
            } else {
                outputFormat = 1;
            }
            muxer = new MediaMuxer(outputPath, outputFormat);
            int rotation = videoRotation(videoFormat, inputPath);
            // The orientation hint must be set before muxer.start, which is why rotation is read
            // before any track is added.
            if (rotation != 0) {
                muxer.setOrientationHint(rotation);
            }
            HashMap<Integer, Integer> trackMap = new HashMap<>();
            // trackMap links extractor track indices to muxer track indices; samples from tracks
            // not in it are read but not written.
            trackMap.put(videoTrack, muxer.addTrack(videoFormat));
            if (audioFormat != null) {
                trackMap.put(audioTrack, muxer.addTrack(audioFormat));
            }
            ArrayList formats = ArrayUtils.listOfNotNull(new MediaFormat[]{videoFormat, audioFormat});
            int size = formats.size();
            // The buffer is at least 8 MiB and grows to the largest max-input-size among the
            // copied tracks, so any single sample fits.
            int bufferSize = 8388608;
            int i7 = 0;
            while (i7 < size) {
                Object item = formats.get(i7);
                i7++;
                MediaFormat format = (MediaFormat) item;
                if (format.containsKey("max-input-size")) {
                    bufferSize = Math.max(bufferSize, format.getInteger("max-input-size"));
                }
            }
            ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
            // Tracks must all be added before start; started records it so the finally block calls
            // stop only on a running muxer.
            muxer.start();
            started = true;
            for (Object key : trackMap.keySet()) {
                extractor.selectTrack(((Number) key).intValue());
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int videoSamples = 0;
            while (true) {
                int sampleTrackIndex = extractor.getSampleTrackIndex();
                if (sampleTrackIndex < 0) {
                    break;
                }
                ((Buffer) buffer).clear();
                int readSampleData = extractor.readSampleData(buffer, 0);
                if (readSampleData < 0) {
                    break;
                }
                Integer muxTrack = trackMap.get(sampleTrackIndex);
                if (muxTrack != null && readSampleData > 0) {
                    // SAMPLE_FLAG_SYNC (1) becomes BUFFER_FLAG_KEY_FRAME (1), so sync samples stay
                    // key frames in the copy; negative timestamps are clamped to 0.
                    int flags = (extractor.getSampleFlags() & 1) != 0 ? 1 : 0;
                    long sampleTime = extractor.getSampleTime();
                    if (sampleTime < 0L) {
                        sampleTime = 0L;
                    }
                    info.set(0, readSampleData, sampleTime, flags);
                    muxer.writeSampleData(muxTrack, buffer, info);
                    if (sampleTrackIndex == videoTrack) {
                        videoSamples++;
                    }
                }
                extractor.advance();
            }
            // A video track with no readable samples counts as a failure, which makes
            // stripVideoMetadata fall back to transcoding.
            if (videoSamples <= 0) {
                return Collections.singletonMap("status", "missing_video_samples");
            }
            Pair2 statusPair = new Pair2("status", "stripped");
            String container = outputFormat != 0 ? "" : "";
            return MapUtils.mapOf(statusPair, new Pair2("container", container), new Pair2("backend", "mediamuxer"));
        } finally {
            // stop is valid only after start; failures in stop and release are swallowed so they
            // cannot replace the status map already returned.
            if (started && muxer != null) {
                try {
                    muxer.stop();
                } catch (Exception e) {
                }
            }
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception e) {
                }
            }
            try {
                extractor.release();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Parses hex text into bytes, two characters per byte; empty input, odd length or any non-hex
     * digit gives null. "0aF3" gives bytes 0x0A and 0xF3, since Character.digit accepts both
     * letter cases.
     */
    public static byte[] hexToBytes(String s) {
        if (s.length() != 0 && s.length() % 2 == 0) {
            int length = s.length() / 2;
            byte[] bs = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int index = i2 * 2;
                int high = Character.digit(s.charAt(index), 16);
                int low = Character.digit(s.charAt(index + 1), 16);
                if (high < 0 || low < 0) {
                    return null;
                }
                bs[i2] = (byte) (low | high << 4);
            }
            return bs;
        }
        return null;
    }

    /**
     * For each field with a non-empty value, the text is escaped: backslashes are doubled first,
     * then quotes escaped, then line feeds removed. Doubling backslashes first keeps the backslash
     * added before a quote from being doubled again.
     */
    public static void logEvent(String event, Pair2... fields) {
        for (Pair2 field : fields) {
            String key = (String) field.first;
            Object value = field.second;
            if (value != null) {
                String text = value.toString();
                if (text.length() != 0) {
                    ByteEncoding.replace(ByteEncoding.replace(ByteEncoding.replace(text, "\\", "\\\\"), "\"", "\\\""), "\n", "");
                }
            }
        }
    }

    /**
     * Formats a timestamp as its UTC calendar day. Fields 1, 2 and 5 are YEAR, MONTH and
     * DAY_OF_MONTH, and MONTH counts from 0, hence the +1.
     */
    public static String formatUtcDay(long millis) {
        Object[] os = new Object[3];
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        instance.setTimeInMillis(millis);
        Locale locale = Locale.ROOT;
        os[0] = instance.get(1);
        os[1] = instance.get(2) + 1;
        os[2] = instance.get(5);
        return String.format(locale, "", os);
    }

    /**
     * Checks raw JSON bytes before parsing and returns the top-level object. Input must be 1 to
     * maxBytes long; a byte scan outside string literals rejects single quotes and slashes and
     * tracks bracket depth; the text must then be strict UTF-8, parse to an object and have only
     * whitespace after it.
     */
    public static JSONObject parseJsonObject(int maxBytes, byte[] bs) {
        try {
            requireTrue(bs.length != 0 && bs.length <= maxBytes);
            // Reject single quotes, slashes and nesting deeper than 8 before handing the text to the parser.
            int depth = 0;
            boolean inString = false;
            boolean escaped = false;
            // Bytes 34, 92, 39 and 47 are the double quote, backslash, single quote and slash; 91
            // and 123 open arrays and objects, 93 and 125 close them. Inside a string an escaped
            // byte is skipped, so an escaped quote does not end the string and brackets in strings
            // do not count. {"a":[1]} reaches depth 2; a ninth level, or a closer without an
            // opener, fails.
            for (byte b : bs) {
                if (inString) {
                    if (escaped) {
                        escaped = false;
                    } else if (b == 92) {
                        escaped = true;
                    } else if (b == 34) {
                        inString = false;
                    }
                } else if (b == 34) {
                    inString = true;
                } else if (b == 39 || b == 47) {
                    failInvalid();
                    throw null;
                } else if (b == 91 || b == 123) {
                    requireTrue(++depth <= 8);
                } else if (b == 93 || b == 125) {
                    requireTrue(--depth >= 0);
                }
            }
            requireTrue(depth == 0 && !inString);
            try {
                CharsetDecoder decoder = Charsets.UTF_8.newDecoder();
                // REPORT makes malformed or unmappable UTF-8 throw instead of being replaced, and
                // the catch below turns that into INVALID.
                CodingErrorAction action = CodingErrorAction.REPORT;
                String s = decoder.onMalformedInput(action).onUnmappableCharacter(action).decode(ByteBuffer.wrap(bs))
                        .toString();
                JSONTokener tokener = new JSONTokener(s);
                Object value = tokener.nextValue();
                JSONObject object;
                if (value instanceof JSONObject) {
                    object = (JSONObject) value;
                } else {
                    object = null;
                }
                if (object == null) {
                    failInvalid();
                    throw null;
                }
                // nextClean returns '\0' only at the end of the input, so a trailing value such as
                // a second object is rejected.
                requireTrue(tokener.nextClean() == '\0');
                return object;
            } catch (Exception e) {
                if (e instanceof ShareException) {
                    throw sneakyThrow(e);
                }
                failInvalid();
                throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A field that must be a string in canonical UUID form, as required for lease and request ids.
     */
    public static String requireRequestString(String name, JSONObject object) {
        String value = requireString(name, object);
        requireTrue(isUuid(value));
        return value;
    }

    /**
     * Returns the AES key for reminder storage from the Android keystore, creating it only when
     * create is true; loadReminders passes false so reading never creates a key, and saveReminders
     * passes true. Purposes 3 are ENCRYPT | DECRYPT, and the 256-bit GCM key requires randomized
     * encryption, so callers must let the cipher choose the IV, as encrypt does.
     */
    public static SecretKey getLocalReminderKey(boolean create) throws IOException, InvalidAlgorithmParameterException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
        // The Android keystore must be loaded before use and takes no stream or password, hence
        // load(null).
        instance.load(null);
        Key key = instance.getKey("io.polymorph.local-reminders.v1", null);
        SecretKey secretKey;
        if (key instanceof SecretKey) {
            secretKey = (SecretKey) key;
        } else {
            secretKey = null;
        }
        if (secretKey != null) {
            return secretKey;
        }
        if (!create) {
            return null;
        }
        KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder("io.polymorph.local-reminders.v1", 3).setKeySize(256)
                .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setRandomizedEncryptionRequired(true)
                .setUserAuthenticationRequired(false).build());
        return generator.generateKey();
    }

    /**
     * True only for the canonical lowercase UUID form. UUID.fromString is lenient, so "1-1-1-1-1"
     * parses yet prints as 00000001-0001-0001-0001-000000000001 and is rejected; uppercase hex
     * fails the same way, and null or unparsable text is caught and gives false.
     */
    public static boolean isUuid(String s) {
        Object result;
        try {
            result = Intrinsics.areEqual(UUID.fromString(s).toString(), s);
        } catch (Throwable e) {
            result = new Failure(e);
        }
        Boolean fallback = Boolean.FALSE;
        return (Boolean) (result instanceof Failure ? fallback : result);
    }

    /**
     * Asks the call service to end a call; blank ids are ignored and a failure to start the
     * service is swallowed.
     */
    public static void endCall(Context context, String callId) {
        String trimmed = TextOps.trim(callId).toString();
        if (trimmed.length() != 0) {
            try {
                Intent intent = new Intent(context, AndroidCallForegroundService.class)
                        .setAction("io.polymorph.polymorph.call.END").putExtra("call_id", trimmed);
                context.startService(intent);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Checks a batch of media leases: 1 to 32 entries, distinct media ids, distinct attachment
     * ids, and the same lease, outbox id and root as the first entry. Any breach goes to
     * KeyProtoHandler.throwIllegalArgument; an empty list or one of 33 fails before any field is
     * read.
     */
    public static void validateChunks(ArrayList list) {
        int size = list.size();
        if (1 <= size && size < 33) {
            MediaUploadLease first = (MediaUploadLease) CollectionUtils.first(list);
            ArrayList chunkIds = new ArrayList<>(CollectionUtils2.sizeOrDefault(list, 10));
            int size1 = list.size();
            int index = 0;
            int i2 = 0;
            while (i2 < size1) {
                Object item = list.get(i2);
                i2++;
                chunkIds.add(((MediaUploadLease) item).mediaId);
            }
            // A duplicate id shrinks the set, so a set smaller than the list means some id
            // repeats.
            if (CollectionUtils.toSet(chunkIds).size() == list.size()) {
                ArrayList sequenceKeys = new ArrayList<>(CollectionUtils2.sizeOrDefault(list, 10));
                int size2 = list.size();
                int i3 = 0;
                while (i3 < size2) {
                    Object item = list.get(i3);
                    i3++;
                    sequenceKeys.add(((MediaUploadLease) item).attachmentId);
                }
                if (CollectionUtils.toSet(sequenceKeys).size() == list.size()) {
                    if (!list.isEmpty()) {
                        int size3 = list.size();
                        while (index < size3) {
                            Object item = list.get(index);
                            index++;
                            MediaUploadLease chunk = (MediaUploadLease) item;
                            if (!Intrinsics.areEqual(chunk.lease, first.lease) || !Intrinsics.areEqual(chunk.outboxId, first.outboxId) || !Intrinsics.areEqual(chunk.root, first.root)) {
                                KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                                return;
                            }
                        }
                    }
                    return;
                }
            }
            KeyProtoHandler.throwIllegalArgument("Failed requirement.");
            return;
        }
        KeyProtoHandler.throwIllegalArgument("Failed requirement.");
    }

    /**
     * Asks the transfer-hold service to end the hold for an id; blank ids are ignored and failures
     * to start the service are swallowed.
     */
    public static void endTransferHold(Context context, String s) {
        if (!TextOps.isBlank(s)) {
            try {
                Intent intent = new Intent(context, BackgroundTransferHoldService.class)
                        .setAction("io.polymorph.polymorph.transfer.END").putExtra("", s);
                context.startService(intent);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Plays a fallback vibration pattern for a feedback name; timings alternate off and on,
     * starting with a zero wait. With amplitude control, callUnanswered is two 45 ms pulses 65 ms
     * apart at level 150 and other names are one pulse whose length and level depend on the name;
     * without it, only plain durations are used.
     */
    public static void vibrateWaveform(Vibrator vibrator, String str) {
        int sdk = Build.VERSION.SDK_INT;
        boolean amplitudeControl = sdk >= 26 && vibrator.hasAmplitudeControl();
        HapticPulse pulse;
        if (str.equals("callUnanswered")) {
            if (amplitudeControl) {
                pulse = new HapticPulse(Lists.listOf(new Long[]{0L, 45L, 65L, 45L}), Lists.listOf(new Integer[]{150, 150}));
            } else {
                pulse = new HapticPulse(Lists.listOf(new Long[]{0L, 70L, 110L, 70L}), null);
            }
        } else if (amplitudeControl) {
            Pair2 pair;
            switch (str) {
                case "callAccepted":
                case "success":
                    pair = new Pair2(40L, 170);
                    break;
                case "selection":
                    pair = new Pair2(18L, 90);
                    break;
                case "menu":
                    pair = new Pair2(25L, 110);
                    break;
                case "activation":
                    pair = new Pair2(28L, 130);
                    break;
                default:
                    pair = new Pair2(25L, 110);
                    break;
            }
            long longValue = ((Number) pair.first).longValue();
            int intValue = ((Number) pair.second).intValue();
            pulse = new HapticPulse(Lists.listOf(new Long[]{0L, longValue}), com.bumptech.glide.d_2.x(intValue));
        } else {
            long duration;
            switch (str) {
                case "callAccepted":
                case "success":
                    duration = 70L;
                    break;
                case "selection":
                    duration = 45L;
                    break;
                default:
                    duration = 55L;
                    break;
            }
            pulse = new HapticPulse(Lists.listOf(new Long[]{0L, duration}), null);
        }
        long[] timings = CollectionUtils.toLongArray(pulse.timingsMs);
        // Below API 26 VibrationEffect does not exist, so the pattern goes to the legacy call,
        // where -1 means no repeat.
        if (sdk < 26) {
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            vibrator.vibrate(timings, -1, attributes);
            return;
        }
        List amplitudes = pulse.amplitudes;
        VibrationEffect effect;
        // Two timings are a single pulse, played as a one-shot with the first amplitude, or -1
        // (the platform's default amplitude) when no levels are set.
        if (timings.length == 2) {
            effect = NotificationBuilders.oneShot(amplitudes != null ? ((Number) CollectionUtils.first(amplitudes)).intValue() : -1, timings[1]);
        } else {
            int[] levels = new int[timings.length];
            for (int i4 = 0; i4 < timings.length; i4++) {
                // Even indices are the off gaps at level 0 and odd ones take amplitudes[i / 2]:
                // timings 0, 45, 65, 45 give levels 0, 150, 0, 150, and with no levels set they
                // give 0, -1, 0, -1.
                levels[i4] = i4 % 2 == 0 ? 0 : amplitudes != null ? ((Number) amplitudes.get(i4 / 2)).intValue() : -1;
            }
            effect = NotificationBuilders.waveform(timings, levels);
        }
        vibrate(vibrator, effect);
    }

    /**
     * Names a cached image by the SHA-256 of the trimmed source text plus ".img", so surrounding
     * whitespace does not create a second cache entry.
     */
    public static String imageCacheName(String s) throws NoSuchAlgorithmException {
        MessageDigest instance = MessageDigest.getInstance("SHA-256");
        byte[] bytes = TextOps.trim(s).toString().getBytes(Charsets.UTF_8);
        byte[] digest = instance.digest(bytes);
        return ArrayUtils.joinToString(digest, "", new ValueMapper(9), 30).concat(".img");
    }

    /**
     * Below API 33 the effect is played with sonification audio attributes.
     */
    public static void vibrate(Vibrator vibrator, VibrationEffect effect) {
        if (Build.VERSION.SDK_INT >= 33) {
            vibrator.vibrate(effect, org.apache.tika.io.a_2.f());
            return;
        }
        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        vibrator.vibrate(effect, attributes);
    }

    /**
     * True for text of 1 to maxLength characters that is unchanged by trimming and has no control
     * character below space and no DEL; non-ASCII characters pass.
     */
    public static boolean isPrintableBounded(int maxLength, String s) {
        if (s.length() > 0 && s.length() <= maxLength && Intrinsics.areEqual(TextOps.trim(s).toString(), s)) {
            for (int i2 = 0; i2 < s.length(); i2++) {
                char charAt = s.charAt(i2);
                if (charAt < ' ' || charAt == '\u007f') {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Removes the given keys, or every key when keys is null, and commits synchronously, so a
     * failed write raises an illegal-state failure instead of going unnoticed.
     */
    public static final void clearPreferences(SharedPreferences preferences, Collection keys) {
        SharedPreferences.Editor editor = preferences.edit();
        if (keys == null) {
            editor.clear();
        } else {
            Iterator iterator = keys.iterator();
            while (iterator.hasNext()) {
                editor.remove((String) iterator.next());
            }
        }
        if (editor.commit()) {
            return;
        }
        Analytics.illegalState("preferences commit failed");
    }

    /**
     * Reverses messengerNativeKey: the text must split into exactly three fields, the first
     * "messenger-native" and the other two canonical UUIDs, giving lease and operation as a pair;
     * anything else gives null.
     */
    public static Pair2 parseMessengerNativeKey(String s) {
        List list = TextOps.split(s, new char[]{}, 6);
        if (list.size() == 3 && Intrinsics.areEqual(list.get(0), "messenger-native")) {
            if (isUuid((String) list.get(1)) && isUuid((String) list.get(2))) {
                Object lease = list.get(1);
                Object operation = list.get(2);
                return new Pair2(lease, operation);
            }
        }
        return null;
    }

    /**
     * Describes one event occurrence. The end is raised to the start when missing or earlier, the
     * series id defaults to the event id, and a blank uid becomes null. All-day events report
     * start and end days in UTC; others report millisecond bounds.
     */
    public static HashMap eventMap(long eventId, long calendarId, long startMs, Long endMs, boolean allDay, String title, String location, String notes, String uid,
            boolean recurring, Long seriesId) {
        long end;
        if (endMs != null && endMs >= startMs) {
            end = endMs;
        } else {
            end = startMs;
        }
        HashMap map = new HashMap<>();
        // The occurrence key joins event id and start, so instances of a recurring event stay
        // distinct: event 7 starting at 1000 gives "7@1000".
        map.put("", eventId + "@" + startMs);
        map.put("eventId", String.valueOf(eventId));
        map.put("seriesId", String.valueOf(seriesId != null ? seriesId.longValue() : eventId));
        map.put("calendarId", String.valueOf(calendarId));
        map.put("title", title == null ? "" : title);
        map.put("location", location == null ? "" : location);
        map.put("notes", notes != null ? notes : "");
        String trimmedUid = null;
        if (uid != null) {
            String trimmed = TextOps.trim(uid).toString();
            if (trimmed != null && trimmed.length() > 0) {
                trimmedUid = trimmed;
            }
        }
        map.put("uid", trimmedUid);
        map.put("recurring", recurring);
        map.put("allDay", allDay);
        if (allDay) {
            map.put("startDay", formatUtcDay(startMs));
            // An all-day end is exclusive, so one millisecond is removed before formatting: an
            // event from one UTC midnight to the next reports the same start and end day.
            map.put("endDay", formatUtcDay(end > startMs ? end - 1L : startMs));
            return map;
        }
        map.put("startMs", startMs);
        map.put("endMs", end);
        return map;
    }

    /**
     * Reads a JSON integer for upload data; a double such as 1.0, a string or JSON null fails
     * through throwIllegalArgument.
     */
    public static long requireUploadLong(String name, JSONObject object) {
        try {
            Object value = object.get(name);
            if (!(value instanceof Integer) && !(value instanceof Long)) {
                KeyProtoHandler.throwIllegalArgument("Invalid upload integer");
                return 0L;
            }
            return ((Number) value).longValue();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads a non-negative integer: org.json yields Integer or Long only for integral literals, so
     * 1.0, "1" and -1 all fail with INVALID.
     */
    public static long requireNonNegativeLong(String name, JSONObject object) {
        try {
            Object value = object.get(name);
            long result;
            if (value instanceof Integer) {
                result = ((Number) value).intValue();
            } else {
                if (!(value instanceof Long)) {
                    failInvalid();
                    throw null;
                }
                result = ((Number) value).longValue();
            }
            requireTrue(result >= 0L);
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without declaring it: the cast to the type parameter
     * is erased at run time, so no check happens. It never returns; the RuntimeException return
     * type lets callers write throw sneakyThrow(...) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
