/*
 * Turns call intents into ordered event maps and tracks which calls have ended. parseCallIntent
 * reads the extras that buildCallIntent writes. extractCallEvent and handleIntentEvent add the
 * device lock state; handleIntentEvent then passes each event to eventSink, or, when no sink is
 * attached, queues it in pendingEvents and persists the queue to SharedPreferences. Three maps
 * keyed by trimmed call id record when a call was marked ended, when its surface was closed and
 * when its notification was cancelled, and pruneExpiredEntries drops entries older than ten
 * minutes. terminalCalls is also mirrored to SharedPreferences, and isCallTerminated reloads it
 * from there, so ended calls stay known after the process restarts.
 */
package app.transfer;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;

import io.polymorph.polymorph.AndroidCallBackgroundService;
import io.polymorph.polymorph.AndroidCallForegroundService;
import io.polymorph.polymorph.IncomingCallActivity;
import io.polymorph.polymorph.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import je.h_2;
import kotlin.jvm.internal.Intrinsics;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.MapUtils;
import state.StateHolder;
import text.ByteEncoding;
import text.StringHelpers;
import tokens.HoldToken;
import tuples.KeyValue;

public final class CallEventBridge {
    /**
     * One preferences file holds two keys: the queued events under PREF_PENDING_EVENTS and the
     * ended calls under PREF_TERMINAL_CALLS.
     */
    private static final String PREFS_NAME = "polymorph_android_call_events";
    private static final String PREF_PENDING_EVENTS = "pending_events";
    private static final String PREF_TERMINAL_CALLS = "terminal_calls";
    /**
     * The value is 600000 ms. Liveness checks use <= and expiry checks use >, so an entry stamped
     * at t is still live at t+600000 and expired at t+600001.
     */
    private static final long TERMINAL_CALL_TTL_MS = 10 * 60 * 1000L;
    /**
     * handleIntentEvent reads this once per event. While it is null, events go to pendingEvents
     * instead of being delivered.
     */
    public static h_2 eventSink;
    /**
     * Marked volatile so a context stored by one thread is visible to calls made later on other
     * threads that have no context of their own.
     */
    public static volatile Context appContext;
    /**
     * Guarded by synchronizing on the list itself. Each addition rewrites the whole list into
     * preferences, so the stored copy matches the list.
     */
    public static final ArrayList<Map<String, Object>> pendingEvents = new ArrayList<>();

    // callId → avatarPath cache de llamada.
    public static final ConcurrentHashMap<String, String> callAvatarPaths = new ConcurrentHashMap<>();
    /**
     * markCallTerminated removes an id from this set and logs whether it was present as
     * "answered".
     */
    public static final ConcurrentHashMap.KeySetView<String, Boolean> activeCalls = ConcurrentHashMap.newKeySet();
    /**
     * Maps call id to the millis when the call was first marked ended. putIfAbsent keeps the first
     * stamp, so repeated marks never extend the ten-minute window.
     */
    public static final ConcurrentHashMap<String, Long> terminalCalls = new ConcurrentHashMap<>();
    /**
     * Holds the first endCallSurface time per id. Later calls within the window skip the full
     * teardown.
     */
    public static final ConcurrentHashMap<String, Long> surfaceEndCalls = new ConcurrentHashMap<>();
    /**
     * Used only to log the first cancel per id. The notification itself is cancelled on every
     * call.
     */
    public static final ConcurrentHashMap<String, Long> cancelledNotifications = new ConcurrentHashMap<>();

    /**
     * Accepts Boolean.TRUE, or any value whose trimmed string equals "true" ignoring case. For
     * example, " TRUE " gives true, "yes" gives false and null gives false.
     */
    public static boolean isTruthy(Object value) {
        return Intrinsics.areEqual(value, Boolean.TRUE) || (value != null && (StringHelpers.trim(value.toString()).toString()).equalsIgnoreCase("true"));
    }

    /**
     * Parses the intent and adds deviceLocked when a context is available. It returns null for any
     * kind other than end_call whose call is already recorded as ended within the window, so only
     * end_call can still pass for an ended call.
     */
    public static Map<String, Object> extractCallEvent(Activity activity, Intent intent) {
        Map<String, Object> callEvent = parseCallIntent(intent);
        if (callEvent == null) return null;
        // When no activity is given, the context stored by earlier calls is used instead.
        Context ctx = activity != null ? activity.getApplicationContext() : null;
        if (ctx == null) ctx = appContext;
        if (ctx != null) {
            callEvent = new LinkedHashMap<String, Object>(callEvent);
            callEvent.put("deviceLocked", isDeviceLocked(ctx));
        }
        Object callIdAny = callEvent.get("callId");
        String callId = callIdAny != null ? callIdAny.toString() : "";
        if (callId == null) callId = "";
        Object kindAny = callEvent.get("kind");
        String kind = kindAny != null ? kindAny.toString() : "";
        if (kind == null) kind = "";
        // end_call is exempt from the check, so an end event still comes through after the call
        // was marked ended.
        if (!kind.equals("end_call") && isCallTerminated(activity, callId)) {
            ReminderUploadHelpers.logEvent(
                "native_ui_event_suppressed",
                new KeyValue("kind", kind),
                new KeyValue("call", callId),
                new KeyValue("reason", "call_already_ended")
            );
            return null;
        }
        return callEvent;
    }

    /**
     * Returns null unless the polymorph_android_call extra is true and conversation_id, call_id
     * and kind are all non-empty after trimming. For example, a call_id of "   " trims to "" and
     * the method returns null.
     */
    public static LinkedHashMap<String, Object> parseCallIntent(Intent intent) {
        if (intent == null || !intent.getBooleanExtra("polymorph_android_call", false)) return null;
        String conversationId = intent.getStringExtra("conversation_id");
        if (conversationId != null) {
            String _trimmedConversationId = StringHelpers.trim(conversationId).toString();
            if (_trimmedConversationId != null) conversationId = _trimmedConversationId;
        }
        if (conversationId == null) conversationId = "";
        String callId = intent.getStringExtra("call_id");
        if (callId != null) {
            String _trimmedCallId = StringHelpers.trim(callId).toString();
            if (_trimmedCallId != null) callId = _trimmedCallId;
        }
        if (callId == null) callId = "";
        String kind = intent.getStringExtra("kind");
        if (kind != null) {
            String _trimmedKindValue = StringHelpers.trim(kind).toString();
            if (_trimmedKindValue != null) kind = _trimmedKindValue;
        }
        if (kind == null) kind = "";
        if (conversationId.length() == 0 || callId.length() == 0 || kind.length() == 0) return null;
        // Maps the snake_case extras written by buildCallIntent to camelCase keys in a fixed
        // order. Missing optional strings become "" and a missing is_group becomes false.
        LinkedHashMap<String, Object> callEvent = MapUtils.linkedMapOf(
            new KeyValue("kind", kind),
            new KeyValue("conversationId", conversationId),
            new KeyValue("callId", callId),
            new KeyValue("callKind", intent.getStringExtra("call_kind") == null ? "" : StringHelpers.trim(intent.getStringExtra("call_kind")).toString()),
            new KeyValue("callTransport", intent.getStringExtra("call_transport") == null ? "" : StringHelpers.trim(intent.getStringExtra("call_transport")).toString()),
            new KeyValue("senderUserKey", intent.getStringExtra("sender_user_key") == null ? "" : StringHelpers.trim(intent.getStringExtra("sender_user_key")).toString()),
            new KeyValue("senderLabel", intent.getStringExtra("sender_label") == null ? "" : StringHelpers.trim(intent.getStringExtra("sender_label")).toString()),
            new KeyValue("avatarPath", intent.getStringExtra("avatar_path") == null ? "" : StringHelpers.trim(intent.getStringExtra("avatar_path")).toString()),
            new KeyValue("isGroupConversation", Boolean.valueOf(intent.getBooleanExtra("is_group", false))),
            new KeyValue("callFrameKeyEncoded", intent.getStringExtra("call_frame_key_b64u") == null ? "" : StringHelpers.trim(intent.getStringExtra("call_frame_key_b64u")).toString()),
            new KeyValue("sentAt", intent.getStringExtra("sent_at") == null ? "" : StringHelpers.trim(intent.getStringExtra("sent_at")).toString()),
            new KeyValue("reason", intent.getStringExtra("reason") == null ? "" : StringHelpers.trim(intent.getStringExtra("reason")).toString())
        );
        // muted and speakerEnabled are added only when their extras exist, so a reader can tell
        // "not sent" apart from false.
        if (intent.hasExtra("muted")) callEvent.put("muted", Boolean.valueOf(intent.getBooleanExtra("muted", false)));
        if (intent.hasExtra("speaker_enabled")) callEvent.put("speakerEnabled", Boolean.valueOf(intent.getBooleanExtra("speaker_enabled", false)));
        return callEvent;
    }

    /**
     * Mirrors parseCallIntent: every field it reads is written here under the same extra name.
     * kind is stored untrimmed, while parseCallIntent trims it on read.
     */
    public static Intent buildCallIntent(
        ContextWrapper context,
        Class<?> target,
        String kind,
        String conversationId,
        String callId,
        String callKind,
        String callTransport,
        String senderUserKey,
        String senderLabel,
        String avatarPath,
        boolean isGroupConversation,
        String callFrameKeyEncoded,
        String sentAt,
        String reason,
        Boolean muted,
        Boolean speakerEnabled
    ) {
        Intent intent = new Intent(context, target);
        // NEW_TASK is required when starting an activity from a non-activity context such as the
        // service in startActiveCallSurface. SINGLE_TOP lets an instance already on top receive
        // the intent instead of a new instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (target.equals(MainActivity.class))
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("polymorph_android_call", true);
        intent.putExtra("kind", kind);
        intent.putExtra("conversation_id", StringHelpers.trim(conversationId).toString());
        intent.putExtra("call_id", StringHelpers.trim(callId).toString());
        intent.putExtra("call_kind", StringHelpers.trim(callKind).toString());
        intent.putExtra("call_transport", StringHelpers.trim(callTransport).toString());
        intent.putExtra("sender_user_key", StringHelpers.trim(senderUserKey).toString());
        intent.putExtra("sender_label", StringHelpers.trim(senderLabel).toString());
        intent.putExtra("avatar_path", StringHelpers.trim(avatarPath).toString());
        intent.putExtra("is_group", isGroupConversation);
        intent.putExtra("call_frame_key_b64u", StringHelpers.trim(callFrameKeyEncoded).toString());
        intent.putExtra("sent_at", StringHelpers.trim(sentAt).toString());
        intent.putExtra("reason", StringHelpers.trim(reason).toString());
        // A null argument leaves the extra out, so parseCallIntent then omits the matching key.
        if (muted != null) {
            intent.putExtra("muted", muted.booleanValue());
        }
        if (speakerEnabled != null) {
            intent.putExtra("speaker_enabled", speakerEnabled.booleanValue());
        }
        return intent;
    }

    /**
     * Stores the application context and returns early for a blank id. Otherwise it cancels the
     * call's notification and logs the cancel once per id within the window.
     */
    public static void cancelCallNotification(Context context, String callId) {
        Context ctx = context.getApplicationContext();
        appContext = ctx;
        String trimmed = StringHelpers.trim(callId).toString();
        if (trimmed.length() == 0) return;
        SafeNoteSink.INSTANCE.acceptName(trimmed);
        NotificationManager manager = context.getSystemService(Context.NOTIFICATION_SERVICE) instanceof NotificationManager 
            ? (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)
            : null;
        if (manager == null) return;

        // Hash tipo FNV-1a de "call-notify:<callId>" como id de notificación.
        byte[] dataBytes = ByteEncoding.encodeToBytes("call-notify:".concat(trimmed));
        int hash = 0x811c9dc5;
        for (byte b : dataBytes) {
            hash ^= b;
            hash *= 0x01000193;
        }
        int notifId = Math.abs(hash);

        manager.cancel(notifId);

        // Pruning first means an expired entry cannot suppress the log for a new cancel of the
        // same id.
        long now = System.currentTimeMillis();
        pruneExpiredEntries(now);
        // putIfAbsent is atomic, so two concurrent cancels for one id log only once.
        Long previousCancelTime = cancelledNotifications.putIfAbsent(trimmed, now);
        if (previousCancelTime == null) {
            ReminderUploadHelpers.logEvent("notification_cancel", new KeyValue("call", trimmed));
        }
    }

    /**
     * The first call per id within the window does the full teardown: mark the call ended, stop
     * ringback, cancel the notification, end the service, drop the cached avatar and finish the
     * incoming call screen if it shows this call. Repeat calls only end the service again.
     */
    public static void endCallSurface(Context context, String callId, String reason) {
        Context appCtx = context.getApplicationContext();
        appContext = appCtx;

        String trimmed = StringHelpers.trim(callId).toString();
        if (trimmed.length() == 0) return;
        String safeTrimmed = StringHelpers.trim(trimmed).toString();
        if (safeTrimmed.length() == 0) return;

        long now = System.currentTimeMillis();
        pruneExpiredEntries(now);
        // The atomic putIfAbsent decides which caller does the full teardown, even when several
        // arrive at once.
        Long previousSurfaceEnd = surfaceEndCalls.putIfAbsent(safeTrimmed, now);
        if (previousSurfaceEnd != null) {
            ReminderUploadHelpers.logEvent(
                "surface_end_skip",
                new KeyValue("call", safeTrimmed),
                new KeyValue("reason", StringHelpers.trim(reason).toString()),
                new KeyValue("cause", "already_closed")
            );
            // The service end is repeated even on the skip path, so a repeated close still reaches
            // the service.
            ReminderUploadHelpers.endCallService(context, safeTrimmed);
        } else {
            // Marking comes first, so extractCallEvent and startActiveCallSurface already treat
            // the call as ended while the rest of the teardown runs.
            markCallTerminated(context, safeTrimmed);
            PreviewKeyHandler.primary.stopRingbackFor(safeTrimmed);
            ReminderUploadHelpers.logEvent(
                "surface_end",
                new KeyValue("call", safeTrimmed),
                new KeyValue("reason", StringHelpers.trim(reason).toString())
            );
            cancelCallNotification(context, safeTrimmed);
            ReminderUploadHelpers.endCallService(context, safeTrimmed);
            callAvatarPaths.remove(safeTrimmed);
            // The activity is held only weakly and may already be gone. It is finished only when
            // its callId equals this id, so a screen for another call stays open.
            WeakReference<IncomingCallActivity> ref = IncomingCallActivity.currentActivity;
            String _trimmedSafeTrimmed = StringHelpers.trim(safeTrimmed).toString();
            if (_trimmedSafeTrimmed != null && ref != null) {
                IncomingCallActivity activity = ref.get();
                if (activity != null && _trimmedSafeTrimmed.length() > 0 &&
                    Intrinsics.areEqual(activity.callId, _trimmedSafeTrimmed)) {
                    ReminderUploadHelpers.logEvent(
                        "incoming_activity_finish",
                        new KeyValue("call", _trimmedSafeTrimmed),
                        new KeyValue("reason", "surface_ended")
                    );
                    activity.finish();
                }
            }
        }
    }

    // Hay llamadas pendientes/activas o un bloqueo retenido distinto de "proximity".
    public static boolean isBusy() {
        // Checks pending ids first, then the foreground service's active call map, then the audio
        // executor's holders, and returns on the first sign of activity.
        ConcurrentHashMap.KeySetView<?, ?> pendingIds = AndroidCallForegroundService.pendingCallIds;
        if (!pendingIds.isEmpty()) return true;

        Map<?, ?> activeIds = AndroidCallForegroundService.activeCalls;
        boolean empty;
        // The map is read while locked on itself, the same lock reconcileLegacyCalls takes.
        synchronized (activeIds) {
            empty = activeIds.isEmpty();
        }
        if (!empty) return true;

        StateHolder executor = AudioRouteManager.callExecutor;
        boolean holding = false;
        synchronized (executor.lock) {
            HoldToken current = (HoldToken) executor.current;
            // A missing, released or "proximity" current token does not count by itself, so the
            // holder tags are scanned. For example, holders {"proximity"} gives false and holders
            // {"proximity","call:x"} gives true.
            if (current == null || current.released || current.tag.equals("proximity")) {
                for (Object tag : ((HashMap<?, ?>) executor.holders).keySet()) {
                    if (!Intrinsics.areEqual((String) tag, "proximity")) {
                        holding = true;
                        break;
                    }
                }
            } else {
                holding = true;
            }
        }
        return holding;
    }

    /**
     * On every check where a context is available, the persisted list is reloaded into memory.
     * Expired, zero or unparseable entries are dropped, and preferences are rewritten if anything
     * was dropped. The answer then comes from the in-memory map.
     */
    public static boolean isCallTerminated(Context context, String callId) {
        String trimmed = StringHelpers.trim(callId).toString();
        if (trimmed.length() == 0) return false;

        Context ctx = context != null ? context.getApplicationContext() : null;
        if (ctx == null) ctx = appContext;
        long now = System.currentTimeMillis();
        if (ctx != null) {
            ConcurrentHashMap<String, Long> target = terminalCalls;
            SharedPreferences prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String encodedValue = prefs.getString(PREF_TERMINAL_CALLS, null);
            String encoded = encodedValue != null ? StringHelpers.trim(encodedValue).toString() : null;
            if (encoded == null) encoded = "";
            // An absent or blank preference skips the reload and leaves the in-memory map as it
            // is.
            if (encoded.length() != 0) {
                boolean changed = false;
                try {
                    JSONObject raw = new JSONObject(encoded);
                    Iterator<?> iterator = raw.keys();

                    while (iterator.hasNext()) {
                        String storedCallId = (String) iterator.next();
                        storedCallId = StringHelpers.trim(storedCallId).toString();
                        long seenAt;
                        if (storedCallId.length() == 0) continue;
                        // optLong returns 0 for a missing or non-numeric value, and seenAt > 0
                        // then fails, so such entries are removed.
                        seenAt = raw.optLong(storedCallId, 0L);
                        // Example: with now at 1000000 and seenAt at 500000, the age is 500000,
                        // which is <= 600000, so the entry is copied into memory with its stored
                        // time.
                        if (seenAt > 0 && (now - seenAt) <= TERMINAL_CALL_TTL_MS) {
                            target.put(storedCallId, seenAt);
                            continue;
                        }
                        target.remove(storedCallId);
                        changed = true;
                    }
                } catch (Throwable error) {
                    ReminderUploadHelpers.logEvent(
                        "terminal_calls_read_failed",
                        new KeyValue("error", error.getClass().getSimpleName()),
                        new KeyValue("message", error.getMessage() != null ? error.getMessage() : "")
                    );
                    // A parse failure also sets changed, so persistTerminalCalls rewrites the key
                    // from memory and replaces the unreadable JSON.
                    changed = true;
                }
                if (changed) persistTerminalCalls(ctx, now);
            }
        }

        pruneExpiredEntries(now);
        ConcurrentHashMap<String, Long> terminalMap = terminalCalls;

        Long seen = terminalMap.get(trimmed);
        if (seen == null) return false;
        long terminalAt = seen;

        long fresh = now - terminalAt;
        // Catches an entry whose age passed the limit between pruning and this read. The removal
        // is persisted when a context is known.
        if (fresh > TERMINAL_CALL_TTL_MS) {
            terminalMap.remove(trimmed);
            if (ctx != null) persistTerminalCalls(ctx, now);
            return false;
        }
        return true;
    }

    /**
     * The device counts as locked when the keyguard is locked or the screen is not interactive. A
     * failed read falls back to unlocked and interactive, so if both reads fail the result is
     * false.
     */
    public static boolean isDeviceLocked(Context context) {
        boolean keyguardLocked = false;
        try {
            KeyguardManager keyguard = context.getSystemService(KeyguardManager.class);
            keyguardLocked = keyguard != null && keyguard.isKeyguardLocked();
        } catch (Throwable stateReadFailure) {}

        boolean screenInteractive = true;
        try {
            PowerManager power = context.getSystemService(PowerManager.class);
            if (power != null) screenInteractive = power.isInteractive();
        } catch (Throwable stateReadFailure2) {}

        return keyguardLocked || !screenInteractive;
    }

    /**
     * The first mark per id within the window persists the list, enqueues audio cleanup and logs.
     * A repeat mark only removes the id from activeCalls.
     */
    public static void markCallTerminated(Context context, String callId) {
        String trimmed = StringHelpers.trim(callId).toString();
        if (trimmed.length() == 0) return;

        long now = System.currentTimeMillis();
        pruneExpiredEntries(now);
        // putIfAbsent keeps the original time, so the expiry of an already marked call does not
        // move.
        Long previous = terminalCalls.putIfAbsent(trimmed, now);
        if (previous != null) {
            activeCalls.remove(trimmed);
            return;
        }
        // The result of the removal tells whether the call was in activeCalls. It is passed to
        // cleanup and logged as answered.
        boolean wasActive = activeCalls.remove(trimmed);
        Context ctx = context != null ? context.getApplicationContext() : null;
        if (ctx == null) ctx = appContext;
        // Without any context, the mark stays in memory only and no cleanup is enqueued, though
        // the log is still written.
        if (ctx != null) {
            persistTerminalCalls(ctx, now);
            AudioRouteManager.enqueueCleanup(
                ctx,
                trimmed,
                wasActive
            );
        }
        ReminderUploadHelpers.logEvent(
            "call_terminal_mark",
            new KeyValue("call", trimmed),
            new KeyValue("answered", Boolean.valueOf(wasActive))
        );
    }

    /**
     * Writes the whole list as a JSON array of objects, or removes the key when the list is empty.
     * Booleans and numbers stay native, null becomes JSON null and everything else is stored via
     * toString. apply writes asynchronously.
     */
    public static void persistPendingEvents(Context context, List<Map<String, Object>> events) {
        try {
            SharedPreferences sharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            if (events.isEmpty()) {
                editor.remove(PREF_PENDING_EVENTS).apply();
                return;
            }
            JSONArray jsonArr = new JSONArray();

            for (Map<String, Object> item : events) {
                JSONObject json = new JSONObject();
                for (Map.Entry<String, Object> e : item.entrySet()) {
                    String key = e.getKey();
                    Object val = e.getValue();
                    if (val == null) {
                        json.put(key, JSONObject.NULL);
                    } else if (val instanceof Boolean) {
                        json.put(key, ((Boolean) val).booleanValue()); 
                    } else if (val instanceof Number) {
                        json.put(key, val);
                    } else {
                        String strVal = val.toString();
                        json.put(key, strVal); 
                    }
                }
                jsonArr.put(json);
            }
            editor.putString(PREF_PENDING_EVENTS, jsonArr.toString()).apply();
        } catch (Throwable error) {
            // Any failure, including the checked JSONException, is rethrown unchanged without
            // being wrapped.
            throw sneakyThrow(error);
        }
    }

    /**
     * Keeps only the entries still inside the window as of now and deletes the rest from memory.
     * It then stores id-to-millis as a JSON object, or removes the key when nothing remains.
     */
    public static void persistTerminalCalls(Context context, long now) {
        try {
            ConcurrentHashMap<String, Long> entrySet = terminalCalls;
            Iterable<Map.Entry<String, Long>> entries = entrySet.entrySet();
            ArrayList<Map.Entry<String, Long>> activeEntries = new ArrayList<>();

            for (Map.Entry<String, Long> preserved : entries) {
                if (now - preserved.getValue() <= TERMINAL_CALL_TTL_MS) {
                    activeEntries.add(preserved);
                }
            }

            int mapCapacity = MapUtils.mapCapacity(CollectionUtils2.collectionSizeOrDefault(activeEntries, 10));
            // The capacity never goes below 16, even for an empty or tiny list.
            if (mapCapacity < 16) mapCapacity = 16;
            LinkedHashMap<String, Long> linkedMap = new LinkedHashMap<>(mapCapacity);

            for (Map.Entry<String, Long> item : activeEntries) {
                linkedMap.put(item.getKey(), item.getValue());
            }

            Iterable<String> keys = entrySet.keySet();
            Iterator<String> keyIter = keys.iterator();
            // Removes every in-memory id that was filtered out, so memory and preferences hold the
            // same set.
            while (keyIter.hasNext()) {
                if (!linkedMap.containsKey(keyIter.next())) keyIter.remove();
            }

            SharedPreferences sharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPrefs.edit();

            if (linkedMap.isEmpty()) {
                editor.remove(PREF_TERMINAL_CALLS).apply();
            } else {
                JSONObject jsonObj = new JSONObject();
                Iterator<Map.Entry<String, Long>> finalIter = linkedMap.entrySet().iterator();

                while (finalIter.hasNext()) {
                    Map.Entry<String, Long> finalEntry = finalIter.next();
                    jsonObj.put(finalEntry.getKey(), finalEntry.getValue().longValue());
                }
                editor.putString(PREF_TERMINAL_CALLS, jsonObj.toString()).apply();
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Applies the same ten-minute limit to all three maps. ConcurrentHashMap iterators allow
     * removal during iteration.
     */
    public static void pruneExpiredEntries(long now) {
        ConcurrentHashMap<String, Long> stateMap = terminalCalls;
        for (ConcurrentHashMap.Entry<String, Long> entry : stateMap.entrySet()) {
            String entryCallId = (String) entry.getKey();
            long entryState = (Long) entry.getValue();
            if ((now - entryState) > TERMINAL_CALL_TTL_MS) {
                // The two-argument remove deletes only if the value is unchanged, so an entry
                // re-stamped concurrently survives this pass.
                stateMap.remove(entryCallId, Long.valueOf(entryState));
            }
        }
        ConcurrentHashMap<String, Long> surfaceMap = surfaceEndCalls;
        for (ConcurrentHashMap.Entry<String, Long> entry : surfaceMap.entrySet()) {
            String entryCallId = (String) entry.getKey();
            long entryState = (Long) entry.getValue();
            if ((now - entryState) > TERMINAL_CALL_TTL_MS) {
                surfaceMap.remove(entryCallId, Long.valueOf(entryState));
            }
        }
        ConcurrentHashMap<String, Long> cancelMap = cancelledNotifications;
        for (ConcurrentHashMap.Entry<String, Long> entry : cancelMap.entrySet()) {
            String entryCallId = (String) entry.getKey();
            long entryState = (Long) entry.getValue();
            if ((now - entryState) > TERMINAL_CALL_TTL_MS) {
                cancelMap.remove(entryCallId, Long.valueOf(entryState));
            }
        }
    }

    /**
     * Collects the active call ids in the foreground service plus the id inside an executor tag of
     * the form "call:<id>", skipping protected ids. Each collected id is torn down. Example:
     * active {a,b}, protected {b} and tag "call:c" give [a,c].
     */
    public static List<String> reconcileLegacyCalls(Context context, Set<String> protectedCallIds) {
        LinkedHashSet<String> legacyCalls = new LinkedHashSet<>();
        Iterable<?> liveCallIds;
        Map<?, ?> foregroundCalls = AndroidCallForegroundService.activeCalls;
        synchronized (foregroundCalls) {
            // The keys are copied under the lock and iterated after it is released.
            liveCallIds = CollectionUtils.snapshot(foregroundCalls.keySet());
        }

        for (Object activeCallId : liveCallIds) {
            if (!protectedCallIds.contains((String) activeCallId)) legacyCalls.add((String) activeCallId);
        }

        StateHolder executor = AudioRouteManager.callExecutor;
        String executorCallId;
        synchronized (executor.lock) {
            HoldToken current = (HoldToken) executor.current;
            // A released token is treated as no current token.
            if (current != null && current.released) current = null;
            executorCallId = current != null ? current.tag : null;
        }
        String reconciledId = null;
        if (executorCallId != null && ByteEncoding.startsWith(executorCallId, "call:", false)) {
            reconciledId = (String) executorCallId;
        }
        String legacyId = null;
        if (reconciledId != null) legacyId = (String) StringHelpers.removePrefix(reconciledId, "call:");
        // A blank id left after removing the prefix is ignored.
        if (legacyId != null && !StringHelpers.isBlank(legacyId) && !protectedCallIds.contains(legacyId))
            legacyCalls.add(legacyId);

        Context appCtx = context.getApplicationContext();
        for (String staleCallId : legacyCalls) {
            ReminderUploadHelpers.logEvent("legacy_call_reconciled", new KeyValue("call", staleCallId));
            // markCallTerminated enqueues cleanup only on a first mark. The explicit enqueue on
            // the next line runs even when the id was already marked.
            markCallTerminated(appCtx, (String) staleCallId);
            AudioRouteManager.enqueueCleanup(appCtx, (String) staleCallId, false);
            PreviewKeyHandler.primary.stopRingbackFor((String) staleCallId);
            cancelCallNotification(appCtx, (String) staleCallId);
            ReminderUploadHelpers.endCallService(appCtx, (String) staleCallId);
            callAvatarPaths.remove((String) staleCallId);
        }

        return CollectionUtils.toList(legacyCalls);
    }

    /**
     * Parses and enriches the event, rejects legacy answer and incoming kinds, caches the avatar,
     * applies end and speaker side effects, then delivers the event to eventSink or queues it.
     */
    public static void handleIntentEvent(Context context, Intent intent) {
        Context ctx = context.getApplicationContext();
        appContext = ctx;

        Map<String, Object> callEvent = parseCallIntent(intent);
        if (callEvent == null) return;

        Context eventCtx = context.getApplicationContext();
        if (eventCtx == null) eventCtx = appContext;
        if (eventCtx != null) {
            callEvent = new LinkedHashMap<String, Object>(callEvent);
            callEvent.put("deviceLocked", isDeviceLocked(eventCtx));
        }

        Object kindAny = callEvent.get("kind");
        String kind = kindAny != null ? kindAny.toString() : "";
        if (kind == null) kind = "";
        Object callIdAny = callEvent.get("callId");
        String callId = callIdAny != null ? callIdAny.toString() : "";
        if (callId == null) callId = "";
        // answer_call and incoming_call are closed through endCallSurface and never reach the sink
        // or the queue.
        if (kind.equals("answer_call") || kind.equals("incoming_call")) {
            endCallSurface(context, callId, "legacy_call_unsupported");
            return;
        }
        Object avatarAny = callEvent.get("avatarPath");
        String avatarPath = null;
        if (avatarAny != null) {
            String raw = avatarAny.toString();
            if (raw != null) avatarPath = StringHelpers.trim(raw).toString();
        }
        if (avatarPath == null) avatarPath = "";
        // The cached path is read later by startActiveCallSurface when it builds the active call
        // screen.
        if (callId.length() > 0 && avatarPath.length() > 0) {
            callAvatarPaths.put(callId, avatarPath);
        }

        KeyValue[] intentPairs = new KeyValue[3];
        intentPairs[0] = new KeyValue("kind", kind);
        intentPairs[1] = new KeyValue("call", callId);
        intentPairs[2] = new KeyValue("device_locked", isTruthy(callEvent.get("deviceLocked")));
        ReminderUploadHelpers.logEvent("intent_event", intentPairs);

        if (kind.equals("end_call")) {
            SafeNoteSink.INSTANCE.acceptName(callId);
            // markCallTerminated ignores a blank id by itself. The notification, service and
            // avatar steps run only for a non-empty id.
            markCallTerminated(context, callId);
            if (callId.length() > 0) {
                cancelCallNotification(context, callId);
                ReminderUploadHelpers.endCallService(context, callId);
                callAvatarPaths.remove(callId);
            }
        } else if (kind.equals("speaker_changed")) {
            AudioRouteManager.requestAudioRouteWithDefaults(context, isTruthy(callEvent.get("speakerEnabled")), "call_event", callId, false, null, 48);
        }

        // The sink is read once, so the attached flag and the delivery decision below see the same
        // value.
        h_2 sink = eventSink;
        LinkedHashMap linkedMap = new LinkedHashMap(callEvent);
        // A new formatter is created per event because SimpleDateFormat is not thread-safe. It
        // produces a UTC time with milliseconds and a literal Z.
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US);
        sdf.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        String currentTime = sdf.format(System.currentTimeMillis());

        linkedMap.put("nativeEventAt", currentTime);
        linkedMap.put("nativeEventSinkAttached", Boolean.valueOf(sink != null));
        // deviceLocked is normally set already. This fallback applies only when no event context
        // was available earlier.
        if (!linkedMap.containsKey("deviceLocked") && appContext != null) {
            linkedMap.put("deviceLocked", Boolean.valueOf(isDeviceLocked(appContext)));
        }
        String stateStr = "background";
        // The state is reported as active only when PushNotifier.suppressed is set, and as
        // background otherwise.
        if (PushNotifier.suppressed) stateStr = "active";
        linkedMap.put("nativeApplicationState", stateStr);

        if (sink != null) {
            ReminderUploadHelpers.logEvent(
                "event_emit", 
                new KeyValue("kind", linkedMap.get("kind")), 
                new KeyValue("call", linkedMap.get("callId"))
            );
            // A delivered event returns here, so only queued events reach the code below.
            sink.success(linkedMap);
            return;
        } else {
            ArrayList<Map<String, Object>> queue = pendingEvents;
            synchronized (queue) {
                // Adding to the queue and persisting happen under one lock, so the stored array
                // always matches the queue.
                queue.add(linkedMap);
                if (appContext != null) persistPendingEvents(appContext, queue);
            }

            KeyValue[] queuePairs = new KeyValue[4];
            queuePairs[0] = new KeyValue("kind", linkedMap.get("kind"));
            queuePairs[1] = new KeyValue("call", linkedMap.get("callId"));
            
            synchronized (queue) {
                queuePairs[2] = new KeyValue("pending", queue.size());
            }
            queuePairs[3] = new KeyValue("persisted", appContext != null);

            ReminderUploadHelpers.logEvent("event_queue", queuePairs);
        }

        String targetCallId = "";
        Object targetCallIdObj = callEvent.get("callId");
        if (targetCallIdObj != null) {
            String callIdTemp = targetCallIdObj.toString();
            if (callIdTemp != null) targetCallId = StringHelpers.trim(callIdTemp).toString();
        }
        if (targetCallId == null) targetCallId = "";
        
        String targetConversationId = "";
        Object convIdObj = callEvent.get("conversationId");
        if (convIdObj != null) {
            String convIdTemp = convIdObj.toString();
            if (convIdTemp != null) targetConversationId = StringHelpers.trim(convIdTemp).toString();
        }
        if (targetConversationId == null) targetConversationId = "";
        
        if (targetCallId.length() != 0 && targetConversationId.length() != 0) {
            if (kind.equals("answer_call")) {
                String callKind = "";
                Object callKindObj = callEvent.get("callKind");
                if (callKindObj != null) {
                    String callKindTemp = callKindObj.toString();
                    if (callKindTemp != null) {
                        String trimmedTemp = StringHelpers.trim(callKindTemp).toString();
                        if (trimmedTemp != null) callKind = trimmedTemp.toLowerCase(java.util.Locale.ROOT);
                    }
                }
                if (Intrinsics.areEqual(callKind, "video")) {
                    boolean isLocked = isTruthy(callEvent.get("deviceLocked"));
                    if (!isLocked) return;
                }
            }
            if (kind.equals("answer_call") || kind.equals("end_call") || kind.equals("set_muted") || kind.equals("speaker_changed")) {
                int currentStartId = AndroidCallBackgroundService.DEFAULT_FLAGS;
            }
        }
    }

    /**
     * Starts the incoming call screen in active_call mode. It requires non-empty call and
     * conversation ids and a call not recorded as ended. Failures while building or starting are
     * logged, not thrown.
     */
    public static void startActiveCallSurface(AndroidCallForegroundService service, String callId, String conversationId, String callKind, String callTransport, String senderLabel) {
        Context appCtx = service.getApplicationContext();
        appContext = appCtx;

        String trimmedCallId = StringHelpers.trim(callId).toString();
        String trimmedConvId = StringHelpers.trim(conversationId).toString();
        String finalCallId = (String) trimmedCallId;
        String finalConvId = trimmedConvId;
        
        if (finalCallId.length() == 0 || finalConvId.length() == 0) return;
        if (isCallTerminated(service, trimmedCallId)) {
            ReminderUploadHelpers.logEvent(
                "active_call_surface_skip",
                new KeyValue("call", trimmedCallId),
                new KeyValue("reason", "call_already_ended")
            );
            return;
        }

        try {
            String safeCallKind = StringHelpers.trim(callKind).toString();
            // A blank call kind falls back to "audio", and a blank sender label falls back to a
            // fixed default.
            String finalCallKind = "audio";
            if (safeCallKind.length() > 0) {
                finalCallKind = safeCallKind;
            }

            String finalTransport = StringHelpers.trim(callTransport).toString();

            String safeSender = StringHelpers.trim(senderLabel).toString();
            String finalSender = "Polymorph";
            if (safeSender.length() > 0) {
                finalSender = safeSender;
            }

            // The avatar comes from the cache that handleIntentEvent fills; "" is used when the
            // cache has none.
            String avatarPath = callAvatarPaths.get(trimmedCallId);
            if (avatarPath == null) avatarPath = "";
            finalCallId = trimmedCallId;

            // The speaker extra is derived from the raw kind. For example, " Video " lowercases to
            // "video" and gives true, while "" gives false even though the kind sent is "audio".
            String isVideoKindStr = StringHelpers.trim(callKind).toString().toLowerCase(Locale.ROOT);
            boolean isVideoKind = isVideoKindStr.equals("video");

            Intent intent = buildCallIntent(
                service,
                IncomingCallActivity.class,
                "active_call",
                finalConvId,
                finalCallId,
                finalCallKind,
                finalTransport,
                "",
                finalSender,
                avatarPath,
                false,
                "",
                "",
                "",
                null,
                isVideoKind
            );
            // Starting an activity from a service works because buildCallIntent sets
            // FLAG_ACTIVITY_NEW_TASK.
            service.startActivity(intent);
            ReminderUploadHelpers.logEvent("active_call_surface_start", new KeyValue("call", trimmedCallId));
        } catch (Throwable error) {
            ReminderUploadHelpers.logEvent(
                "active_call_surface_failed",
                new KeyValue("call", trimmedCallId),
                new KeyValue("error", error.getClass().getSimpleName()),
                new KeyValue("message", error.getMessage() != null ? error.getMessage() : "")
            );
        }
    }

    // Relanza excepciones comprobadas sin declararlas.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept the throw. Callers write "throw
        // sneakyThrow(e)" so the call site is seen as always throwing.
        throw (T) thrown;
    }
}
