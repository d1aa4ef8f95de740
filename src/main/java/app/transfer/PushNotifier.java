/*
 * Turns incoming push data and method-channel calls into Android notifications and into events for
 * the app's listeners. handlePushData tries to open an AES-GCM sealed preview, settles on a kind,
 * and then cancels, forwards or shows notifications; showMessageNotification and showAlert do the
 * posting after ensureChannels has created any missing channel. The preferences file
 * polymorph_android_push is the shared state: it holds the FCM token, the user's display switches,
 * the sound throttle time, the catch-up flag and the set of notification ids this code posted,
 * which the cancel paths read back. Static sinks receive status and launch payloads, and the
 * suppressed flag stops all showing while letting postEvent dispatch every event.
 */
package app.transfer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.util.Base64;

import builders.NotificationBuilders;
import f0.ReleaseTask;
import io.polymorph.polymorph.MainActivity;
import io.polymorph.polymorph.direct.R;
import registry.ChannelRegistrar;
import selectors.KeySelector;
import storage.StorageLocations;
import tasks.PushMessagesTask;
import threads.NamedDaemonThreadFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The single INSTANCE carries the synchronized methods, so its monitor is what serializes adds and
 * removes on the stored delivered-id set and the catch-up and throttle checks; the static helpers
 * need no instance.
 */
public final class PushNotifier implements je.i {
    /**
     * Receives the status map from updateFcmToken through success whenever it is non-null;
     * onListen sets it and onCancel clears it, so with no listener a token update is only stored.
     */
    public static je.h_2 pushStatusSink;
    /**
     * handleLaunchIntent hands each launch payload to this sink when it is non-null, after first
     * storing it in cachedLaunchPayload.
     */
    public static je.h_2 launchSink;
    public static je.h_2 notificationSink;
    /**
     * Holds the most recent payload built by handleLaunchIntent; it is written even when
     * launchSink is null, so a payload built before any listener exists is still kept here.
     */
    public static Object cachedLaunchPayload;
    public static Object lastLaunchPayload;
    /**
     * Volatile, so a change made on one thread is seen by every thread that reads it. While true,
     * showMessageNotification and showAlert post nothing, and postEvent dispatches every event
     * rather than only the forced ones.
     */
    public static volatile boolean suppressed;
    public static final PushNotifier INSTANCE = new PushNotifier();
    /**
     * Bound to the main looper, so ResultDispatcher tasks posted by postEvent and the
     * space_v2_wake branch run on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Serves as both the lock and the store for the in-memory duplicate check in
     * showMessageNotification: its entries set holds recently shown message ids and is cut back to
     * 256 after each new id is added.
     */
    public static final ReleaseTask recentlyShownIds = new ReleaseTask(1);
    /**
     * Single-threaded, so any work submitted to it runs one task at a time in submission order.
     */
    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor(new NamedDaemonThreadFactory(3));
    /**
     * Each key here is one this class writes into polymorph_android_push; the user's display
     * switches such as notifications_enabled are not among them.
     */
    public static final List prefKeys = kotlin.collections.CollectionsKt.listOf(new String[]{"fcm_token", "fcm_token_error", "last_audible_message_push_at_ms", "delivered_message_notification_ids", "message_catchup_announced"});

    /**
     * Creates only the channels whose lookup returns null, so it can run before every post without
     * redoing or overwriting an existing channel. Each of the eight blocks pairs one lookup with
     * one creation and calls ChannelRegistrar.ensureReady first. Below API 26 channels do not
     * exist, so nothing happens there.
     */
    public static void ensureChannels(final Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            final Object systemService = context.getSystemService("notification");
            final NotificationManager manager;
            if (systemService instanceof NotificationManager) {
                manager = (NotificationManager) systemService;
            } else {
                manager = null;
            }
            // A context that yields no NotificationManager ends the call with no channels made.
            if (manager == null) {
                return;
            }

            NotificationChannel channel;
            if (NotificationChannels.getTwinkleMessagesChannel(manager) == null) {
                ChannelRegistrar.ensureReady();
                channel = NotificationBuilders.createMessagesChannel();
                NotificationBuilders.applyMessageDescription(channel);
                // Sounding channels get either the app sound from getSoundUri or the platform
                // default from RingtoneManager; because a channel's sound cannot be changed by the
                // app once the channel exists, this creation is the only point where it is set.
                channel.setSound(getSoundUri(context), buildAudioAttributes());
                manager.createNotificationChannel(channel);
            }
            if (NotificationChannels.getSystemMessagesChannel(manager) == null) {
                ChannelRegistrar.ensureReady();
                channel = NotificationBuilders.createSystemMessagesChannel();
                NotificationChannels.applySystemSoundMessageDescription(channel);
                channel.setSound(RingtoneManager.getDefaultUri(2), buildAudioAttributes());
                manager.createNotificationChannel(channel);
            }
            if (NotificationChannels.getSilentMessagesChannel(manager) == null) {
                ChannelRegistrar.ensureReady();
                channel = NotificationChannels.createSilentMessagesChannel();
                NotificationChannels.applySilentMessageDescription(channel);
                // The silent variants get muteChannel plus badge and vibration policies instead of
                // a sound, which is what keeps a post on them quiet on API 26 and later.
                NotificationChannels.muteChannel(channel);
                NotificationBuilders.applyBadgePolicy(channel);
                NotificationBuilders.applyVibrationPolicy(channel);
                NotificationBuilders.applyLightPolicy(channel);
                manager.createNotificationChannel(channel);
            }
            if (NotificationBuilders.getMessagesChannel(manager) == null) {
                ChannelRegistrar.ensureReady();
                channel = NotificationChannels.createTwinkleReactionsChannel();
                NotificationBuilders.applyMessageSettings(channel);
                channel.setSound(getSoundUri(context), buildAudioAttributes());
                NotificationBuilders.applyGroupSettings(channel);
                manager.createNotificationChannel(channel);
            }
            if (NotificationBuilders.getSystemSoundChannel(manager) == null) {
                ChannelRegistrar.ensureReady();
                channel = NotificationChannels.createSystemSoundReactionsChannel();
                NotificationBuilders.applyReactionSettings(channel);
                channel.setSound(RingtoneManager.getDefaultUri(2), buildAudioAttributes());
                NotificationBuilders.applyGroupSettings(channel);
                manager.createNotificationChannel(channel);
            }
            if (NotificationBuilders.getReactionsChannel(manager) == null) {
                ChannelRegistrar.ensureReady();
                channel = NotificationChannels.createSilentReactionsChannel();
                NotificationChannels.applySilentReactionDescription(channel);
                NotificationChannels.muteChannel(channel);
                NotificationBuilders.applyBadgePolicy(channel);
                NotificationBuilders.applyVibrationPolicy(channel);
                NotificationBuilders.applyGroupSettings(channel);
                manager.createNotificationChannel(channel);
            }
            // The account and call channels get only a description here, with no sound or policy
            // calls.
            if (NotificationChannels.getAccountChannel(manager) == null) {
                ChannelRegistrar.ensureReady();
                channel = NotificationChannels.createAccountChannel();
                NotificationChannels.applyReminderDescription(channel);
                manager.createNotificationChannel(channel);
            }
            if (NotificationChannels.getCallsChannel(manager) == null) {
                ChannelRegistrar.ensureReady();
                channel = NotificationChannels.createCallsChannel();
                NotificationChannels.applyCallDescription(channel);
                manager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Below API 33 there is no runtime notification permission, so the answer is true; from 33 on,
     * v.u_2.g must return 0 for POST_NOTIFICATIONS. Both show methods check this first and return
     * quietly when it is false.
     */
    public static boolean canPostNotifications(final Context context) {
        int n = 0;
        if (Build.VERSION.SDK_INT < 33) {
            return true;
        } else if (v.u_2.g(context, "android.permission.POST_NOTIFICATIONS") == 0) {
            n = 1;
        }

        return n != 0;
    }

    /**
     * Reads the four display switches from polymorph_android_push in the order
     * notifications_enabled, show_sender_name, show_message_preview, show_sender_avatar. Each
     * defaults to true, so until the user turns one off, names, previews and avatars are all
     * shown.
     */
    public static NotificationPreviewSettings readSettings(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("polymorph_android_push", 0);
        return new NotificationPreviewSettings(sharedPreferences.getBoolean("notifications_enabled", true), sharedPreferences.getBoolean("show_sender_name", true), sharedPreferences.getBoolean("show_message_preview", true), sharedPreferences.getBoolean("show_sender_avatar", true));
    }

    /**
     * Builds the status map sent to listeners and, as a side effect, republishes the preview
     * public key under public_key_v1 on every call. Authorization, alerts and sounds all mirror
     * canPostNotifications, badges are reported as off, and registration counts as done once a
     * non-empty token is stored.
     */
    public static Map buildPushStatus(final Context context) {
        final PreviewKeyHandler previewKeyHandler = PreviewKeyHandler.tertiary;
        final String encodeToString;
        // The lock is held across load-or-create and the preference write, so two callers of this
        // method cannot interleave and leave a stored public key that belongs to a different
        // private key.
        synchronized (previewKeyHandler) {
            final byte[] loadOrCreateKeyBytes = previewKeyHandler.loadOrCreateKeyBytes(context);
            // The output buffer is 32 bytes, the X25519 public key size; it is Base64 encoded with
            // flags 11, stored, and the same string goes into the returned map as previewPublicKey
            // with previewKeyVersion 1.
            final byte[] previewPublicKey = new byte[32];
            // derive the X25519 public key from the stored private key
            ug.a_2.n(loadOrCreateKeyBytes, previewPublicKey);
            encodeToString = Base64.encodeToString(previewPublicKey, 11);
            context.getSharedPreferences("polymorph_android_push_preview_key", 0).edit().putString("public_key_v1", encodeToString).apply();
        }
        final boolean authorized = canPostNotifications(context);
        final xe.e_2 supported = new xe.e_2("supported", Boolean.TRUE);
        final xe.e_2 authorizationStatus = new xe.e_2("authorizationStatus", authorized ? "granted" : "denied");
        final xe.e_2 alertsEnabled = new xe.e_2("alertsEnabled", authorized);
        final xe.e_2 badgesEnabled = new xe.e_2("badgesEnabled", Boolean.FALSE);
        final xe.e_2 soundsEnabled = new xe.e_2("soundsEnabled", authorized);
        // Any non-empty stored token counts as registered; the token string itself follows as
        // deviceToken.
        final xe.e_2 registered = new xe.e_2("registeredForRemoteNotifications", getFcmToken(context).length() > 0);
        final xe.e_2 deviceToken = new xe.e_2("deviceToken", getFcmToken(context));
        // The null check keeps the registrationError entry a string even if the stored lookup
        // yields null.
        String registrationError = context.getSharedPreferences("polymorph_android_push", 0).getString("fcm_token_error", "");
        if (registrationError == null) {
            registrationError = "";
        }
        return ye.v_2.P(supported, authorizationStatus, alertsEnabled, badgesEnabled, soundsEnabled, registered, deviceToken, new xe.e_2("registrationError", wf.g.n0(registrationError).toString()), new xe.e_2("pushPlatform", "fcm"), new xe.e_2("pushEnvironment", "firebase"), new xe.e_2("bundleId", context.getPackageName()), new xe.e_2("previewPublicKey", encodeToString), new xe.e_2("previewKeyVersion", 1));
    }

    /**
     * Stores token and error after passing each through wf.g.n0, then sends a fresh status to
     * pushStatusSink if one is attached. apply updates the in-memory preferences at once and
     * writes to disk later, so the buildPushStatus call right after already sees the new token.
     */
    public static void updateFcmToken(final Context context, final String token, final String error) {
        context.getSharedPreferences("polymorph_android_push", 0).edit().putString("fcm_token", wf.g.n0(token).toString()).putString("fcm_token_error", wf.g.n0(error).toString()).apply();
        final je.h_2 statusSink = PushNotifier.pushStatusSink;
        if (statusSink != null) {
            statusSink.success(buildPushStatus(context));
        }
    }

    /**
     * Clears every notification this code can attribute to itself: ids recorded in
     * delivered_message_notification_ids plus any active notification whose polymorph_message_id
     * extra is non-empty. Afterwards it removes both the id set and message_catchup_announced, so
     * the next messages_pending notice may sound again.
     */
    public final void cancelDelivered(final Context context) {
        final Object systemService = context.getSystemService("notification");
        final NotificationManager notificationManager;
        if (systemService instanceof NotificationManager) {
            notificationManager = (NotificationManager) systemService;
        } else {
            notificationManager = null;
        }
        if (notificationManager == null) {
            return;
        }

        Set deliveredIds;
        // Only the read of the stored set runs under the lock; the cancel loop and the final
        // removal run outside it. Stored strings for which wf.n_2.J gives null are skipped instead
        // of failing the whole clear.
        synchronized (this) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("polymorph_android_push", 0);
            final Set emptySet = ye.t_2.n;
            final Set<String> stringSet = sharedPreferences.getStringSet("delivered_message_notification_ids", emptySet);
            final Set source = stringSet != null ? stringSet : emptySet;
            final ArrayList parsedIds = new ArrayList<>();
            for (final Object storedId : source) {
                final Integer parsed = wf.n_2.J((String) storedId);
                if (parsed != null) {
                    parsedIds.add(parsed);
                }
            }
            deliveredIds = ye.j_2.r0(parsedIds);
        }
        final Set idsToCancel = ye.j_2.q0(deliveredIds);
        // Alerts from showAlert carry no polymorph_message_id extra and are never recorded, so
        // they survive this clear.
        final StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
        for (final StatusBarNotification statusBarNotification : activeNotifications) {
            final Bundle extras = statusBarNotification.getNotification().extras;
            String messageId;
            String string;
            if (extras != null && (string = extras.getString("polymorph_message_id")) != null) {
                messageId = wf.g.n0(string).toString();
            } else {
                messageId = null;
            }
            if (messageId == null) {
                messageId = "";
            }
            if (messageId.length() > 0) {
                idsToCancel.add(statusBarNotification.getId());
            }
        }
        for (final Object id : idsToCancel) {
            notificationManager.cancel(((Number) id).intValue());
        }
        // Removing the keys instead of writing empty values leaves later reads on their defaults:
        // an empty set and false.
        context.getSharedPreferences("polymorph_android_push", 0).edit().remove("delivered_message_notification_ids").remove("message_catchup_announced").apply();
    }

    /**
     * Drops the given notification ids from the stored set, matching on String.valueOf(id) because
     * that is how showMessageNotification stores them. It holds the instance lock, the same one
     * showMessageNotification takes when it adds an id, so an add and a remove cannot overwrite
     * each other's write.
     */
    public final synchronized void removeDeliveredIds(final Context context, final List list) {
        if (list.isEmpty()) {
            return;
        }
        final SharedPreferences sharedPreferences = context.getSharedPreferences("polymorph_android_push", 0);
        final Set emptySet = ye.t_2.n;
        final Set<String> stringSet = sharedPreferences.getStringSet("delivered_message_notification_ids", emptySet);
        Set set;
        if (stringSet != null) {
            set = stringSet;
        }
        else {
            set = emptySet;
        }
        // An empty stored set returns here without writing anything, as does an empty argument
        // list above.
        final Set set2 = ye.j_2.q0(set);
        if (set2.isEmpty()) {
            return;
        }
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            set2.remove(String.valueOf(((Number) iterator.next()).intValue()));
        }
        sharedPreferences.edit().putStringSet("delivered_message_notification_ids", set2).apply();
    }

    /**
     * The logged-out state is a marker file, auth_state.json.logged-out, in
     * StorageLocations.filesDir; if resolving or checking it throws, the user is treated as logged
     * in and push handling continues.
     */
    public static boolean isLoggedOut(final Context context) {
        try {
            return new File(StorageLocations.filesDir(context), "auth_state.json.logged-out").exists();
        }
        catch (final Throwable t) {
            return false;
        }
    }

    /**
     * Builds "label: text" for group previews. An empty text becomes "New message" and an empty
     * label "Someone", so with both empty the result is "Someone: New message". When wf.o.P
     * matches the text against the label plus a colon, the text is returned unchanged so the
     * sender name is not added twice.
     */
    public static String prefixSenderName(final PushPreview pushPreview, final String str) {
        final String string = wf.g.n0(str).toString();
        String text = string;
        if (string.length() == 0) {
            text = "New message";
        }
        final String string2 = wf.g.n0(pushPreview.senderFallbackLabel).toString();
        String text2 = string2;
        if (string2.length() == 0) {
            text2 = "Someone";
        }
        if (wf.o.P(text, text2.concat(":"), false)) {
            return text;
        }
        return text2 + ": " + text;
    }

    public static String replaceMentions(final String str, final ArrayList list) {
        if (str.length() == 0) {
            return str;
        }
        if (list.isEmpty()) {
            return str;
        }
        final StringBuilder sb = new StringBuilder();
        int cursor = 0;
        int end;
        // mentions are processed in order of their position in the text
        final List<PushMention> sortedMentions = (List<PushMention>) ye.j_2.h0(list, new af.a_2(new of.l_2[]{new KeySelector(17), new KeySelector(18)}, 0));
        for (final PushMention pushMention : sortedMentions) {
            end = pushMention.end;
            if (pushMention.start >= cursor && pushMention.start >= 0 && end > pushMention.start && end <= str.length()) {
                sb.append(str, cursor, pushMention.start);
                // A handle is kept only when its lowercase form is 3 to 16 characters, starts and
                // ends with a letter or digit, and has only letters, digits, dot, underscore or
                // hyphen between; anything else, such as the two-character "ab", is written as
                // "@user", so the span's own text never shows.
                String announcement = wf.g.e0(wf.g.n0(pushMention.handle).toString(), "@").toLowerCase(Locale.ROOT);
                final int length = announcement.length();
                if (!(3 <= length && length < 17)) {
                    announcement = "";
                }
                else if (!Pattern.compile("^[a-z0-9](?:[a-z0-9._-]*[a-z0-9])?$").matcher(announcement).matches()) {
                    announcement = "";
                }
                if (announcement.length() == 0) {
                    announcement = "@user";
                }
                else {
                    announcement = "@".concat(announcement);
                }
                sb.append(announcement);
                cursor = end;
            }
        }
        // The tail after the last applied span is appended; with no valid span the result equals
        // the input.
        sb.append(str, cursor, str.length());
        return sb.toString();
    }

    /**
     * Hands a kind, conversation and message event to ResultDispatcher on the main thread, but
     * only while suppressed is true or the boolean argument forces it; otherwise the event is
     * dropped. An empty kind is sent as "message".
     */
    public static void postEvent(final String s, final String s2, final String s3, final boolean b) {
        if (!PushNotifier.suppressed && !b) {
            return;
        }
        String s4 = s;
        if (s.length() == 0) {
            s4 = "message";
        }
        final Map payload = ye.v_2.P(new xe.e_2("kind", s4), new xe.e_2("conversationId", s2), new xe.e_2("messageId", s3));
        PushNotifier.mainHandler.post(new ResultDispatcher(payload, 1));
    }

    /**
     * Returns a string in every case; a missing token reads as "" after wf.g.n0, which
     * buildPushStatus reports as not registered.
     */
    public static String getFcmToken(final Context context) {
        final String string = context.getSharedPreferences("polymorph_android_push", 0).getString("fcm_token", "");
        String string2 = "";
        if (string != null) {
            string2 = string;
        }
        return wf.g.n0(string2).toString();
    }

    /**
     * Sonification content with notification usage; every sounding channel created in
     * ensureChannels uses these attributes.
     */
    public static AudioAttributes buildAudioAttributes() {
        final AudioAttributes build = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        return build;
    }

    /**
     * Points at a raw resource inside the app package by numeric id; the same URI serves the
     * app-sound channels and the builder sound whenever the mode is not system.
     */
    public static Uri getSoundUri(final Context context) {
        final Uri parse = Uri.parse("android.resource://" + context.getPackageName() + "/2131623937");
        return parse;
    }

    /**
     * Three results: "off" when notification_sounds_enabled is false (default true), "system" only
     * when the stored mode is exactly "system", and "polymorph" for the default and for any other
     * stored value.
     */
    public static String getSoundMode(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("polymorph_android_push", 0);
        if (!sharedPreferences.getBoolean("notification_sounds_enabled", true)) {
            return "off";
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(sharedPreferences.getString("notification_sound_mode", "polymorph"), "system")) {
            return "system";
        }
        return "polymorph";
    }

    /**
     * Turns a tap on one of this code's notifications into a launch payload. Only intents with
     * polymorph_push_notification set qualify, and kind defaults to "message". Without a
     * conversation id, only messages_pending, storage_excess and the three Space kinds produce a
     * payload, so a message tap with no conversation yields nothing. The payload is cached before
     * it is sent, so a null launchSink leaves it only in the cache.
     */
    public static void handleLaunchIntent(final Intent intent) {
        Map payload = null;
        if (intent != null && intent.getBooleanExtra("polymorph_push_notification", false)) {
            final String conversationExtra = intent.getStringExtra("conversation_id");
            String trim;
            if (conversationExtra != null) {
                trim = wf.g.n0(conversationExtra).toString();
            }
            else {
                trim = null;
            }
            if (trim == null) {
                trim = "";
            }
            final String kindExtra = intent.getStringExtra("kind");
            String trim2;
            if (kindExtra != null) {
                trim2 = wf.g.n0(kindExtra).toString();
            }
            else {
                trim2 = null;
            }
            if (trim2 == null) {
                trim2 = "";
            }
            if (trim2.length() == 0) {
                trim2 = "message";
            }
            boolean opensApp = true;
            // without a conversation only account-wide and Space notifications open the app
            if (trim.length() == 0 && !trim2.equals("messages_pending") && !trim2.equals("storage_excess")) {
                final String trimmedKind = wf.g.n0(trim2).toString();
                opensApp = trimmedKind.equals("space_invite") || trimmedKind.equals("space_join_request") || trimmedKind.equals("space_join_accepted");
            }
            if (opensApp) {
                final xe.e_2 pair = new xe.e_2("kind", trim2);
                final xe.e_2 pair2 = new xe.e_2("conversationId", trim);
                final String messageExtra = intent.getStringExtra("message_id");
                String messageId = null;
                if (messageExtra != null) {
                    messageId = wf.g.n0(messageExtra).toString();
                }
                if (messageId == null) {
                    messageId = "";
                }
                payload = ye.v_2.P(pair, pair2, new xe.e_2("messageId", messageId));
            }
        }
        if (payload != null) {
            PushNotifier.cachedLaunchPayload = payload;
            final je.h_2 sink = PushNotifier.launchSink;
            if (sink != null) {
                sink.success(payload);
            }
        }
    }

    /**
     * Maps a key string to an int used as notification id or PendingIntent request code. Equal
     * strings give equal values, so posting again under the same key replaces the earlier
     * notification instead of stacking. The open: and notify: prefixes make request codes and
     * notification ids for the same key differ, barring hash collisions.
     */
    public static int hashId(final String s) {
        final byte[] b = wf.o.L(s);
        // FNV-1a
        int n = -2128831035;
        for (int length = b.length, i = 0; i < length; ++i) {
            n = ((n ^ b[i]) * 16777619);
        }
        return Math.abs(n);
    }

    /**
     * Posts an account-level alert that reopens MainActivity. Each kind gets its own request code
     * and notification id from hashId, so a second alert of the same kind replaces the first, and
     * FLAG_UPDATE_CURRENT gives the existing PendingIntent the newer extras. The intent carries
     * empty conversation and message ids, and nothing is added to the delivered set.
     */
    public static void showAlert(final Context context, final String s, final String s2, final String s3) {
        if (!canPostNotifications(context)) {
            return;
        }
        else if (suppressed) {
            return;
        }
        else {
            // Channels are created here, right before the first post that needs them.
            ensureChannels(context);
            final Intent intent = new Intent(context, MainActivity.class);
            // Same launch flags as showMessageNotification; the extras below are what
            // handleLaunchIntent reads back on a tap.
            intent.setFlags(805306368);
            intent.putExtra("polymorph_push_notification", true);
            intent.putExtra("kind", s);
            intent.putExtra("conversation_id", "");
            intent.putExtra("message_id", "");
            // The intent is immutable; UPDATE_CURRENT makes the newest alert's extras win when the
            // request code repeats.
            final PendingIntent activity = PendingIntent.getActivity(context, hashId("open:account:".concat(s)), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Builder notificationBuilder;
            if (Build.VERSION.SDK_INT >= 26) {
                notificationBuilder = NotificationChannels.createAccountNotification(context);
            }
            else {
                notificationBuilder = new Notification.Builder(context);
            }
            final Notification.Builder sound = notificationBuilder
                    .setSmallIcon(R.drawable.ic_stat_polymorph)
                    .setContentTitle(s2)
                    .setContentText(s3)
                    .setStyle(new Notification.BigTextStyle().bigText(s3))
                    .setContentIntent(activity)
                    .setAutoCancel(true)
                    .setVisibility(0)
                    .setCategory("reminder");
            final Notification build = sound.build();
            final Object systemService = context.getSystemService("notification");
            Object o;
            if (systemService instanceof NotificationManager) {
                o = systemService;
            }
            else {
                o = null;
            }
            final NotificationManager notificationManager = (NotificationManager) o;
            if (notificationManager == null) {
                return;
            }
            notificationManager.notify(hashId("notify:account:".concat(s)), build);
        }
    }

    /**
     * Entry for a method-channel call. It returns false when the user is logged out, notifications
     * are off, or conversationId or messageId is empty after wf.g.n0. Missing title and body
     * become "Polymorph" and "New message". The call is quiet unless its alert argument is exactly
     * Boolean.TRUE, so an absent alert means no sound; mentionsRecipient also counts only when
     * exactly TRUE.
     */
    public final boolean showFromMethodCall(final Context context, final je.o methodCall) {
        if (isLoggedOut(context)) {
            return false;
        }
        final NotificationPreviewSettings settings = readSettings(context);
        if (!settings.notificationsEnabled) {
            return false;
        }
        final String conversationExtra = (String) methodCall.a("conversationId");
        String conversationId;
        if (conversationExtra != null) {
            conversationId = wf.g.n0(conversationExtra).toString();
        }
        else {
            conversationId = null;
        }
        if (conversationId == null) {
            conversationId = "";
        }
        final String messageExtra = (String) methodCall.a("messageId");
        String messageId;
        if (messageExtra != null) {
            messageId = wf.g.n0(messageExtra).toString();
        }
        else {
            messageId = null;
        }
        if (messageId == null) {
            messageId = "";
        }
        if (conversationId.length() == 0 || messageId.length() == 0) {
            return false;
        }
        final String a2 = (String) methodCall.a("title");
        String trim;
        if (a2 != null) {
            trim = wf.g.n0(a2).toString();
        }
        else {
            trim = null;
        }
        if (trim == null) {
            trim = "";
        }
        final String a3 = (String) methodCall.a("body");
        String trim2;
        if (a3 != null) {
            trim2 = wf.g.n0(a3).toString();
        }
        else {
            trim2 = null;
        }
        if (trim2 == null) {
            trim2 = "";
        }
        final Object a4 = methodCall.a("alert");
        return this.showMessageNotification(context, "message", conversationId, messageId, (trim.length() == 0) ? "Polymorph" : trim, (trim2.length() == 0) ? "New message" : trim2, null, settings.showSenderAvatar,
                !kotlin.jvm.internal.Intrinsics.areEqual(a4, Boolean.TRUE), (byte[]) methodCall.a("iconBytes"), kotlin.jvm.internal.Intrinsics.areEqual(methodCall.a("mentionsRecipient"), Boolean.TRUE));
    }

    /**
     * Posts one message-style notification and reports whether it was posted. The steps run in
     * order: permission and suppressed check, duplicate check, sound decision, channel choice,
     * avatar lookup, build, notify, then recording the notification id for cancelDelivered and
     * removeDeliveredIds. It returns false for no permission, suppressed, a duplicate, or no
     * notification service.
     */
    public final boolean showMessageNotification(final Context context, final String kind, final String conversationId, final String messageId, final String title, final String body, final PushPreview pushPreview, final boolean showAvatar, final boolean quiet, final byte[] iconBytes, final boolean mentionsRecipient) {
        byte[] avatarBytes = iconBytes;
        if (!canPostNotifications(context)) {
            return false;
        }
        else if (PushNotifier.suppressed) {
            return false;
        }
        final String trimmedMessageId = wf.g.n0(messageId).toString();
        boolean alreadyShown = false;
        // An empty messageId skips both duplicate checks, so keyless notices such as the catch-up
        // "New messages" are never treated as duplicates; repeats of it still replace one another
        // because their hashId key is the same.
        if (trimmedMessageId.length() != 0) {
            boolean duplicate = false;
            synchronized (recentlyShownIds) {
                final String key = wf.g.n0(trimmedMessageId).toString();
                if (key.length() != 0) {
                    // A failed add means the id is already in memory, which marks the call a
                    // duplicate without asking the system.
                    if (!recentlyShownIds.entries.add(key)) {
                        duplicate = true;
                    }
                    else {
                        // keep only the most recent 256 ids
                        while (recentlyShownIds.entries.size() > 256) {
                            final AbstractCollection ids = recentlyShownIds.entries;
                            ids.remove(ye.j_2.T(ids));
                        }
                    }
                }
            }
            if (duplicate) {
                alreadyShown = true;
            }
            else {
                // The second check covers ids not held in memory, such as after the process
                // restarts: any active notification whose polymorph_message_id extra equals this
                // id counts as already shown.
                final Object systemService = context.getSystemService("notification");
                final NotificationManager manager;
                if (systemService instanceof NotificationManager) {
                    manager = (NotificationManager) systemService;
                }
                else {
                    manager = null;
                }
                if (manager != null) {
                    try {
                        final StatusBarNotification[] activeNotifications = manager.getActiveNotifications();
                        for (final StatusBarNotification statusBarNotification : activeNotifications) {
                            final Bundle extras = statusBarNotification.getNotification().extras;
                            String shownId;
                            String string;
                            if (extras != null && (string = extras.getString("polymorph_message_id")) != null) {
                                shownId = wf.g.n0(string).toString();
                            }
                            else {
                                shownId = null;
                            }
                            if (kotlin.jvm.internal.Intrinsics.areEqual(shownId, trimmedMessageId)) {
                                alreadyShown = true;
                                break;
                            }
                        }
                    }
                    catch (final Throwable t) {
                        // If reading active notifications throws, the post goes ahead as if
                        // nothing were shown.
                        alreadyShown = false;
                    }
                }
            }
        }
        if (alreadyShown) {
            return false;
        }
        ensureChannels(context);
        final Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(805306368);
        intent.putExtra("polymorph_push_notification", true);
        // An empty kind is stored as "message" in the intent, while the request code and
        // notification id below use kind as given.
        intent.putExtra("kind", kind.length() == 0 ? "message" : kind);
        intent.putExtra("conversation_id", conversationId);
        intent.putExtra("message_id", messageId);
        // The request code keys on conversation, message and kind, so each notification keeps its
        // own PendingIntent and a tap never receives another notification's extras.
        final PendingIntent activity = PendingIntent.getActivity(context, hashId("open:" + conversationId + ":" + messageId + ":" + kind), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        final String soundMode = getSoundMode(context);
        Uri soundUri;
        if (soundMode.equals("system")) {
            soundUri = RingtoneManager.getDefaultUri(2);
        }
        else {
            soundUri = getSoundUri(context);
        }
        boolean audible;
        // Sound needs a mode other than off and a non-quiet call; past that, only messages_pending
        // and message are rate-limited and every other kind sounds. The kind checked is the
        // preview's kind when it is non-empty, else the argument.
        if (!soundMode.equals("off") && !quiet) {
            String effectiveKind;
            String previewKind;
            if (pushPreview != null && (previewKind = pushPreview.kind) != null) {
                effectiveKind = wf.g.n0(previewKind).toString();
            }
            else {
                effectiveKind = null;
            }
            if (effectiveKind == null) {
                effectiveKind = "";
            }
            if (effectiveKind.length() == 0) {
                effectiveKind = wf.g.n0(kind).toString();
            }
            boolean allowSound = true;
            // The lock covers each read together with its write, so two pushes arriving at once
            // cannot both find the catch-up flag unset or both pass the 10-second window.
            synchronized (this) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(effectiveKind, "messages_pending")) {
                    // the catch-up notice sounds only once
                    final SharedPreferences sharedPreferences = context.getSharedPreferences("polymorph_android_push", 0);
                    // message_catchup_announced stays true until cancelDelivered removes it, so
                    // later catch-up notices go to a silent channel.
                    if (sharedPreferences.getBoolean("message_catchup_announced", false)) {
                        allowSound = false;
                    }
                    else {
                        sharedPreferences.edit().putBoolean("message_catchup_announced", true).apply();
                    }
                }
                else if (kotlin.jvm.internal.Intrinsics.areEqual(effectiveKind, "message")) {
                    final long currentTimeMillis = System.currentTimeMillis();
                    final SharedPreferences sharedPreferences2 = context.getSharedPreferences("polymorph_android_push", 0);
                    // When mentionsRecipient is true the message always sounds and restarts the
                    // window. Example: an audible message at 100000 ms, then a plain one at 105000
                    // ms: 105000 − 100000 = 5000 < 10000, so it is silent and the stored time
                    // stays 100000; one at 111000 ms sounds and stores 111000. A stored 0 always
                    // passes.
                    if (mentionsRecipient) {
                        sharedPreferences2.edit().putLong("last_audible_message_push_at_ms", currentTimeMillis).apply();
                    }
                    else {
                        // at most one audible message notification every 10 seconds
                        final long long1 = sharedPreferences2.getLong("last_audible_message_push_at_ms", 0L);
                        if (long1 > 0L && currentTimeMillis - long1 < 10000L) {
                            allowSound = false;
                        }
                        else {
                            sharedPreferences2.edit().putLong("last_audible_message_push_at_ms", currentTimeMillis).apply();
                            allowSound = true;
                        }
                    }
                }
            }
            audible = allowSound;
        }
        else {
            audible = false;
        }
        // Previews whose contentKind is "reaction" use the reaction channels; all others,
        // including calls without a preview, use the message channels.
        String contentType;
        if (pushPreview != null) {
            contentType = pushPreview.contentKind;
        }
        else {
            contentType = null;
        }
        final boolean equal = kotlin.jvm.internal.Intrinsics.areEqual(contentType != null ? wf.g.n0(contentType).toString() : null, "reaction");
        // Six channel ids come from audible, sound mode and reaction. On API 26 and later the
        // channel's own settings decide sound and importance, so this choice is what makes the
        // post loud or quiet there; the builder's sound, defaults and priority below matter on
        // older versions. An audible post in "polymorph" mode lands on a twinkle channel.
        String channelId;
        if (audible && soundMode.equals("system")) {
            if (equal) {
                channelId = "polymorph_reactions_system_v1";
            }
            else {
                channelId = "polymorph_messages_system_v1";
            }
        }
        else if (audible) {
            if (equal) {
                channelId = "polymorph_reactions_twinkle_v1";
            }
            else {
                channelId = "polymorph_messages_twinkle_v1";
            }
        }
        else if (equal) {
            channelId = "polymorph_reactions_silent_v1";
        }
        else {
            channelId = "polymorph_messages_silent_v2";
        }
        Bitmap bitmap;
        // The first decode uses non-empty iconBytes, or otherwise the preview's
        // notificationAvatarBase64. If that bitmap is null, a cached file for the conversation is
        // tried unless the preview kind is contact_request. With showAvatar false no source is
        // read and the post has no large icon.
        if (showAvatar) {
            String avatarBase64;
            String avatar;
            if (pushPreview != null && (avatar = pushPreview.notificationAvatarBase64) != null) {
                avatarBase64 = wf.g.n0(avatar).toString();
            }
            else {
                avatarBase64 = null;
            }
            if (avatarBase64 == null) {
                avatarBase64 = "";
            }
            resolveAvatar: {
                if (iconBytes != null) {
                    // An empty array is treated like no array, so it falls through to the Base64
                    // text; Base64 text that fails to decode gives null instead of an exception.
                    if (iconBytes.length == 0) {
                        avatarBytes = null;
                    }
                    if (avatarBytes != null) {
                        break resolveAvatar;
                    }
                }
                if (avatarBase64.length() == 0) {
                    avatarBytes = null;
                }
                else {
                    try {
                        avatarBytes = Base64.decode(avatarBase64, 0);
                    }
                    catch (final Throwable t) {
                        avatarBytes = null;
                    }
                }
            }
            final PreviewKeyHandler thumbnails = PreviewKeyHandler.quaternary;
            bitmap = thumbnails.decodeThumbnail(avatarBytes);
            if (bitmap == null) {
                if (!kotlin.jvm.internal.Intrinsics.areEqual(pushPreview != null ? pushPreview.kind : null, "contact_request")) {
                    byte[] cachedAvatar;
                    // When wf.g.Z returns true for the conversation id, no file is looked up.
                    if (wf.g.Z(conversationId)) {
                        cachedAvatar = null;
                    }
                    else {
                        try {
                            // The cache file sits under notification_avatars in
                            // StorageLocations.filesDir, named by
                            // ReminderUploadHelpers.imageFileName(conversationId). Only files from
                            // 1 to 2,097,152 bytes (2 MiB) are read, so an empty or oversized file
                            // gives no avatar, as does any error while reading.
                            final File file = new File(new File(StorageLocations.filesDir(context.getApplicationContext()), "notification_avatars"), ReminderUploadHelpers.imageFileName(conversationId));
                            if (file.isFile()) {
                                final long length2 = file.length();
                                if (1L <= length2 && length2 < 2097153L) {
                                    cachedAvatar = kf.j_2.W(file);
                                }
                                else {
                                    cachedAvatar = null;
                                }
                            }
                            else {
                                cachedAvatar = null;
                            }
                        }
                        catch (final Throwable t) {
                            cachedAvatar = null;
                        }
                    }
                    bitmap = thumbnails.decodeThumbnail(cachedAvatar);
                }
                else {
                    bitmap = null;
                }
            }
        }
        else {
            bitmap = null;
        }
        Notification.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= 26) {
            notificationBuilder = NotificationChannels.createNotificationBuilder(context, channelId);
        }
        else {
            notificationBuilder = new Notification.Builder(context);
        }
        // An empty title falls back to "Polymorph"; the body appears both as content text and as
        // the expanded big text.
        final Notification.Builder builder = notificationBuilder.setSmallIcon(R.drawable.ic_stat_polymorph).setContentTitle((title.length() == 0) ? "Polymorph" : title).setContentText(body).setStyle(new Notification.BigTextStyle().bigText(body));
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }
        // Audible posts get priority 1 and quiet ones -1. setOnlyAlertOnce is set only for
        // messages_pending, so re-posting that notice under its fixed id updates it without
        // alerting again. The shown time is the moment of posting, not the message's send time.
        final Notification.Builder configured = builder.setContentIntent(activity).setAutoCancel(true).setOnlyAlertOnce(kind.equals("messages_pending")).setLocalOnly(false).setVisibility(0).setShowWhen(true).setWhen(System.currentTimeMillis()).setCategory("msg").setPriority(audible ? 1 : -1);
        if (audible) {
            configured.setSound(soundUri);
            configured.setDefaults(2);
        }
        else {
            configured.setSound((Uri) null);
            configured.setDefaults(0);
        }
        // These extras are what the duplicate check, cancelDelivered, read_sync handling and
        // cancelNotificationsByMessageIds read back from active notifications.
        final Bundle extras2 = new Bundle();
        extras2.putString("polymorph_message_id", messageId);
        extras2.putString("polymorph_conversation_id", conversationId);
        final Notification build = configured.setExtras(extras2).build();

        final Object systemService = context.getSystemService("notification");
        final NotificationManager notificationManager;
        if (systemService instanceof NotificationManager) {
            notificationManager = (NotificationManager) systemService;
        }
        else {
            notificationManager = null;
        }
        if (notificationManager == null) {
            return false;
        }
        // The notification id keys on conversation, message and kind with the notify: prefix, so a
        // repeat of the same triple replaces the earlier notification.
        final int hashId = hashId("notify:" + conversationId + ":" + messageId + ":" + kind);
        notificationManager.notify(hashId, build);
        // The id is recorded only after notify, under the same lock as removeDeliveredIds, and as
        // a decimal string, which is the form cancelDelivered parses back.
        synchronized (this) {
            final SharedPreferences sharedPreferences3 = context.getSharedPreferences("polymorph_android_push", 0);
            final Set emptySet = ye.t_2.n;
            final Set<String> stringSet = sharedPreferences3.getStringSet("delivered_message_notification_ids", emptySet);
            final Set deliveredIds = ye.j_2.q0(stringSet != null ? stringSet : emptySet);
            deliveredIds.add(String.valueOf(hashId));
            sharedPreferences3.edit().putStringSet("delivered_message_notification_ids", deliveredIds).apply();
        }
        return true;
    }

    /**
     * Entry point for an FCM data map. After the logged-out check it tries to open the sealed
     * preview, then settles the kind and branches: call kinds are ignored, space_v2_wake and the
     * Space kinds notify listeners, read_sync and message_delete cancel notifications,
     * storage_excess and device_inactive raise alerts, and everything else may become a message
     * notification. Any failure while opening the preview leaves pushPreview null, and the raw map
     * fields are used instead.
     */
    public final void handlePushData(final Context context, final HashMap hashMap) throws JSONException {
        if (isLoggedOut(context)) {
            return;
        }
        final String previewExtra = (String) hashMap.get("preview");
        String previewJson;
        if (previewExtra != null) {
            previewJson = wf.g.n0(previewExtra).toString();
        }
        else {
            previewJson = null;
        }
        if (previewJson == null) {
            previewJson = "";
        }
        PushPreview pushPreview = null;
        // The envelope needs four Base64 fields, epk, nonce, ciphertext and mac; if decodeBase64
        // returns null for any of them, decryption is skipped without an error.
        if (previewJson.length() != 0) {
            try {
                // the preview is sealed with X25519 + SHA-256 + AES-GCM
                final JSONObject envelope = new JSONObject(previewJson);
                final byte[] ephemeralKey = ReminderUploadHelpers.decodeBase64(envelope.optString("epk"));
                if (ephemeralKey != null) {
                    final byte[] nonce = ReminderUploadHelpers.decodeBase64(envelope.optString("nonce"));
                    if (nonce != null) {
                        final byte[] ciphertext = ReminderUploadHelpers.decodeBase64(envelope.optString("ciphertext"));
                        if (ciphertext != null) {
                            final byte[] mac = ReminderUploadHelpers.decodeBase64(envelope.optString("mac"));
                            if (mac != null) {
                                // With no stored key (null), nothing is decrypted and the push
                                // carries on without a preview.
                                final byte[] privateKey = PreviewKeyHandler.tertiary.loadStoredKey(context);
                                if (privateKey != null && ephemeralKey.length == 32 && privateKey.length == 32) {
                                    final byte[] sharedSecret = new byte[32];
                                    // The AES key is SHA-256 over the shared secret followed by
                                    // PUSH_PREVIEW_KEY, which gives exactly 32 bytes. Nothing is attempted
                                    // unless both the ephemeral key and the stored private key are
                                    // 32 bytes long.
                                    if (ug.a_2.c(privateKey, ephemeralKey, sharedSecret)) {
                                        final MessageDigest digest = MessageDigest.getInstance("SHA-256");
                                        digest.update(sharedSecret);
                                        digest.update(PushPreviewParser.PUSH_PREVIEW_KEY);
                                        final byte[] aesKey = digest.digest();
                                        // Java's AES/GCM expects the tag right after the
                                        // ciphertext, so mac is appended to form one buffer. With
                                        // a 128-bit tag declared, a wrong key or nonce or any
                                        // altered byte makes doFinal throw, and the catch below
                                        // turns that into no preview.
                                        final byte[] sealed = new byte[ciphertext.length + mac.length];
                                        System.arraycopy(ciphertext, 0, sealed, 0, ciphertext.length);
                                        System.arraycopy(mac, 0, sealed, ciphertext.length, mac.length);
                                        final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                                        cipher.init(2, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(128, nonce));
                                        final byte[] plaintext = cipher.doFinal(sealed);
                                        final Charset charset = kotlin.text.Charsets.UTF_8;
                                        // The plaintext is read as UTF-8 JSON and handed to
                                        // PushPreviewParser.parse.
                                        pushPreview = PushPreviewParser.parse(new JSONObject(new String(plaintext, charset)));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (final Throwable t) {
                pushPreview = null;
            }
        }
        String kind;
        String previewKind;
        // The preview's kind wins; the map's own kind field is used only when there is no preview
        // or its kind is empty.
        if (pushPreview != null && (previewKind = pushPreview.kind) != null) {
            kind = wf.g.n0(previewKind).toString();
        }
        else {
            kind = null;
        }
        if (kind == null) {
            kind = "";
        }
        if (kind.length() == 0) {
            final String kindExtra = (String) hashMap.get("kind");
            if (kindExtra != null) {
                kind = wf.g.n0(kindExtra).toString();
            }
            else {
                kind = null;
            }
            if (kind == null) {
                kind = "";
            }
        }
        // Call kinds end here with no notification and no event.
        if (kind.equals("incoming_call") || kind.equals("call_control")) {
            return;
        }
        // space_v2_wake only wakes listeners: it posts to ResultDispatcher with 0, rather than the
        // 1 postEvent uses, whatever suppressed holds, and shows nothing.
        if (kind.equals("space_v2_wake")) {
            final Map payload = ye.v_2.P(new xe.e_2("kind", kind), new xe.e_2("conversationId", ""), new xe.e_2("messageId", ""));
            PushNotifier.mainHandler.post(new ResultDispatcher(payload, 0));
            return;
        }
        final List emptyList = ye.r_2.n;
        // read_sync clears notifications for conversations read elsewhere. Receipts come only from
        // the decrypted preview, so a read_sync push without one does nothing.
        if (kind.equals("read_sync")) {
            List receipts;
            if (pushPreview != null) {
                receipts = (List) pushPreview.readSync;
            }
            else {
                receipts = null;
            }
            if (receipts == null) {
                receipts = emptyList;
            }
            if (receipts.isEmpty()) {
                return;
            }
            final Object systemService = context.getSystemService("notification");
            final NotificationManager notificationManager;
            if (systemService instanceof NotificationManager) {
                notificationManager = (NotificationManager) systemService;
            }
            else {
                notificationManager = null;
            }
            if (notificationManager == null) {
                return;
            }
            final StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
            final ArrayList list2 = new ArrayList<>(activeNotifications.length);
            for (final StatusBarNotification statusBarNotification : activeNotifications) {
                final int id = statusBarNotification.getId();
                final Bundle extras = statusBarNotification.getNotification().extras;
                final String conversationExtra = extras != null ? extras.getString("polymorph_conversation_id") : null;
                list2.add(new Delivered(statusBarNotification.getPostTime(), conversationExtra, id));
            }
            List list = emptyList;
            if (!receipts.isEmpty()) {
                // latest read time per conversation
                final HashMap hashMap2 = new HashMap<>();
                // For each conversation the latest readAtMs wins; receipts with an earlier or
                // equal time are ignored.
                for (final Object receipt : receipts) {
                    final ReadReceipt readReceipt = (ReadReceipt) receipt;
                    final Long n = (Long) hashMap2.get(readReceipt.conversationId);
                    if (n != null && readReceipt.readAtMs <= n) {
                        continue;
                    }
                    hashMap2.put(readReceipt.conversationId, readReceipt.readAtMs);
                }
                final ArrayList list3 = new ArrayList<>();
                for (final Object entry : list2) {
                    final Delivered delivered = (Delivered) entry;
                    String conversationKey;
                    if (delivered.conversationId != null) {
                        conversationKey = wf.g.n0(delivered.conversationId).toString();
                    }
                    else {
                        conversationKey = null;
                    }
                    if (conversationKey == null) {
                        conversationKey = "";
                    }
                    final Long n2 = (Long) hashMap2.get(conversationKey);
                    Integer a = null;
                    if (n2 != null) {
                        final long longValue2 = n2;
                        // A notification is cancelled when its non-empty conversation id has a
                        // receipt and it was posted no later than 2 seconds after that read time.
                        // Example: read at 1,000,000 ms; one posted at 1,001,500 is cancelled
                        // because 1,001,500 ≤ 1,002,000, while one posted at 1,003,000 stays.
                        // Notifications without the conversation extra never match.
                        if (conversationKey.length() > 0 && delivered.postedAtMs <= longValue2 + 2000L) {
                            a = delivered.notificationId;
                        }
                    }
                    if (a != null) {
                        list3.add(a);
                    }
                }
                list = list3;
            }
            for (final Object id : list) {
                notificationManager.cancel(((Number) id).intValue());
            }
            // The cancelled ids also leave the stored delivered set, so cancelDelivered will not
            // try them again.
            removeDeliveredIds(context, list);
            return;
        }
        // storage_excess informs listeners through postEvent, which only dispatches while
        // suppressed, and raises an account alert only when the map's own kind field is
        // storage_excess, not when just the preview says so. Title and body pass through wf.g.m0
        // with 300 and fall back to fixed texts when empty.
        if (kind.equals("storage_excess")) {
            postEvent(kind, "", "", false);
            final String kindExtra = (String) hashMap.get("kind");
            if (kotlin.jvm.internal.Intrinsics.areEqual(kindExtra != null ? wf.g.n0(kindExtra).toString() : null, "storage_excess")) {
                final String titleExtra = (String) hashMap.get("title");
                final String trimmedTitle = titleExtra != null ? wf.g.n0(titleExtra).toString() : null;
                String alertTitle = wf.g.m0(300, trimmedTitle == null ? "" : trimmedTitle);
                if (alertTitle.length() == 0) {
                    alertTitle = "Some files are no longer backed up";
                }
                final String bodyExtra = (String) hashMap.get("body");
                final String trimmedBody = bodyExtra != null ? wf.g.n0(bodyExtra).toString() : null;
                String alertBody = wf.g.m0(300, trimmedBody != null ? trimmedBody : "");
                if (alertBody.length() == 0) {
                    alertBody = "Some of your files are over your storage limit. Open Polymorph to keep them.";
                }
                showAlert(context, kind, alertTitle, alertBody);
            }
            return;
        }
        // device_inactive sends no event; it alerts under the same rule of a matching map kind,
        // with 200 passed to wf.g.m0 and "Polymorph" as the default title.
        if (kind.equals("device_inactive")) {
            final String kindExtra = (String) hashMap.get("kind");
            if (kotlin.jvm.internal.Intrinsics.areEqual(kindExtra != null ? wf.g.n0(kindExtra).toString() : null, "device_inactive")) {
                final String titleExtra = (String) hashMap.get("title");
                final String trimmedTitle = titleExtra != null ? wf.g.n0(titleExtra).toString() : null;
                String alertTitle = "Polymorph";
                final String limitedTitle = wf.g.m0(200, trimmedTitle == null ? "" : trimmedTitle);
                if (limitedTitle.length() != 0) {
                    alertTitle = limitedTitle;
                }
                final String bodyExtra = (String) hashMap.get("body");
                final String trimmedBody = bodyExtra != null ? wf.g.n0(bodyExtra).toString() : null;
                String alertBody = wf.g.m0(200, trimmedBody != null ? trimmedBody : "");
                if (alertBody.length() == 0) {
                    alertBody = "Open Polymorph to stay signed in on this device.";
                }
                showAlert(context, kind, alertTitle, alertBody);
            }
            return;
        }
        // All three Space kinds reach postEvent, forced for space_join_accepted so that one is
        // dispatched even when not suppressed. Showing a notification then also needs
        // notifications_enabled.
        final String spaceKind = wf.g.n0(kind).toString();
        if (spaceKind.equals("space_invite") || spaceKind.equals("space_join_request") || spaceKind.equals("space_join_accepted")) {
            postEvent(kind, "", "", kotlin.jvm.internal.Intrinsics.areEqual(wf.g.n0(kind).toString(), "space_join_accepted"));
            if (!readSettings(context).notificationsEnabled) {
                return;
            }
            // This key takes the place of a message id: a join request is keyed by space_id, an
            // acceptance by request_id and an invite by invite_id, each after its kind and a
            // colon. Pushes with the same key hit the duplicate check while the first is
            // remembered or still shown; without an id the key is the kind alone. Example:
            // space_join_request with space_id "s1" gives "space_join_request:s1".
            String notificationKey = "space_invite";
            if (kind.equals("space_join_request") || kind.equals("space_join_accepted")) {
                final String idExtra = (String) hashMap.get(kind.equals("space_join_request") ? "space_id" : "request_id");
                final String trimmedId = idExtra != null ? wf.g.n0(idExtra).toString() : null;
                final String limitedId = wf.g.m0(64, trimmedId != null ? trimmedId : "");
                if (limitedId.length() == 0) {
                    notificationKey = kind;
                }
                else {
                    notificationKey = kind + ":" + limitedId;
                }
            }
            else {
                final String inviteExtra = (String) hashMap.get("invite_id");
                final String trimmedInvite = inviteExtra != null ? wf.g.n0(inviteExtra).toString() : null;
                final String limitedInvite = wf.g.m0(64, trimmedInvite != null ? trimmedInvite : "");
                if (limitedInvite.length() != 0) {
                    notificationKey = "space_invite:".concat(limitedInvite);
                }
            }
            final String trimmedKind = wf.g.n0(kind).toString();
            // Space notices have no conversation, avatar or preview and are never quiet; the body
            // is a fixed text chosen by kind.
            showMessageNotification(context, kind, "", notificationKey, "Polymorph",
                    kotlin.jvm.internal.Intrinsics.areEqual(trimmedKind, "space_join_request") ? "New request to join a Space"
                    : kotlin.jvm.internal.Intrinsics.areEqual(trimmedKind, "space_join_accepted") ? "Your request to join a Space was accepted" : "New Space invitation",
                    null, false, false, null, false);
            return;
        }
        // message_delete cancels notifications for the preview's messageId plus its messageIds
        // list; empty entries are dropped and the LinkedHashSet removes repeats while keeping
        // order. Without a preview nothing is cancelled.
        if (kind.equals("message_delete")) {
            List messageIds;
            if (pushPreview != null) {
                final LinkedHashSet uniqueIds = new LinkedHashSet<>();
                final ArrayList candidates = ye.j_2.e0(com.bumptech.glide.d_2.x(pushPreview.messageId), pushPreview.messageIds);
                for (final Object candidate : candidates) {
                    final String trimmedId = wf.g.n0((String) candidate).toString();
                    if (trimmedId.length() > 0) {
                        uniqueIds.add(trimmedId);
                    }
                }
                messageIds = ye.j_2.m0(uniqueIds);
            }
            else {
                messageIds = null;
            }
            if (messageIds == null) {
                messageIds = emptyList;
            }
            if (!messageIds.isEmpty()) {
                cancelNotificationsByMessageIds(context, messageIds);
            }
            return;
        }
        // Conversation and message ids come from the preview first, falling back to
        // conversation_id and message_id in the map when the preview value is missing or empty.
        String conversationId;
        if (pushPreview != null && pushPreview.conversationId != null) {
            conversationId = wf.g.n0(pushPreview.conversationId).toString();
        }
        else {
            conversationId = null;
        }
        if (conversationId == null) {
            conversationId = "";
        }
        if (conversationId.length() == 0) {
            final String conversationExtra = (String) hashMap.get("conversation_id");
            if (conversationExtra != null) {
                conversationId = wf.g.n0(conversationExtra).toString();
            }
            else {
                conversationId = null;
            }
            if (conversationId == null) {
                conversationId = "";
            }
        }
        String messageId;
        if (pushPreview != null && pushPreview.messageId != null) {
            messageId = wf.g.n0(pushPreview.messageId).toString();
        }
        else {
            messageId = null;
        }
        if (messageId == null) {
            messageId = "";
        }
        if (messageId.length() == 0) {
            final String messageExtra = (String) hashMap.get("message_id");
            if (messageExtra != null) {
                messageId = wf.g.n0(messageExtra).toString();
            }
            else {
                messageId = null;
            }
            if (messageId == null) {
                messageId = "";
            }
        }
        // silent holds when the preview says so or the map's silent field parses as true under
        // Boolean.parseBoolean, which ignores case. The event goes out before the
        // empty-conversation check, so listeners still hear about pushes that show nothing.
        final boolean silent = pushPreview != null && pushPreview.silent || Boolean.parseBoolean((String) hashMap.get("silent"));
        postEvent(kind, conversationId, messageId, false);
        if (conversationId.length() == 0) {
            return;
        }
        // Both the resolved and the raw conversation id are given to
        // SpaceChannelMatcher.isSpaceRelated below.
        final String rawConversationExtra = (String) hashMap.get("conversation_id");
        final String rawConversationTrimmed = rawConversationExtra != null ? wf.g.n0(rawConversationExtra).toString() : null;
        final String rawConversationId = rawConversationTrimmed == null ? "" : rawConversationTrimmed;
        final boolean recipientScoped = pushPreview != null && pushPreview.spaceMention;
        final String recipientKeyValue = pushPreview != null ? pushPreview.recipientUserKey : null;
        final String recipientKey = recipientKeyValue == null ? "" : recipientKeyValue;
        final String spaceV2Extra = (String) hashMap.get("space_v2");
        final boolean spaceV2 = kotlin.jvm.internal.Intrinsics.areEqual(spaceV2Extra != null ? wf.g.n0(spaceV2Extra).toString() : null, "true");
        // A notification is considered when neither id is Space-related, or the kind is neither
        // message nor mls_message, or the preview is a Space mention whose recipientKey fails
        // wf.g.Z and the push is not silent. A plain message in a Space that is not such a mention
        // only produces the postEvent above.
        if (!SpaceChannelMatcher.isSpaceRelated(conversationId, spaceV2) && !SpaceChannelMatcher.isSpaceRelated(rawConversationId, spaceV2)
                || !kind.equals("message") && !kind.equals("mls_message")
                || recipientScoped && !wf.g.Z(recipientKey) && !silent) {
            final NotificationPreviewSettings settings = readSettings(context);
            final boolean showSenderName = settings.showSenderName;
            final boolean showSenderAvatar = settings.showSenderAvatar;
            if (!settings.notificationsEnabled) {
                return;
            }
            final long currentTimeMillis = System.currentTimeMillis();
            // a catch-up push that arrives more than a minute late becomes a single "New messages" notice
            if ((pushPreview == null || !pushPreview.spaceMention || !pushPreview.isAddressedToRecipient()) && !silent
                    && !Boolean.parseBoolean((String) hashMap.get("silent"))
                    && kotlin.jvm.internal.Intrinsics.areEqual(hashMap.get("catchup_v"), "1")
                    && kotlin.jvm.internal.Intrinsics.areEqual(hashMap.get("kind"), "mls_message")) {
                // The catch-up rule also needs catchup_v "1", a raw kind of mls_message, no silent
                // flag and no addressed Space mention. Example: catchup_sent_at_ms 1,000,000 with
                // now at 1,070,000 gives 70,000 > 60,000, so skipped_late is counted and only the
                // generic notice is posted; a value that does not parse, is zero or lies in the
                // future skips this rule.
                final String sentAtExtra = (String) hashMap.get("catchup_sent_at_ms");
                if (sentAtExtra != null) {
                    final Long longOrNull = wf.n_2.K(sentAtExtra);
                    if (longOrNull != null) {
                        final long longValue3 = longOrNull;
                        if (longValue3 > 0L && currentTimeMillis > longValue3 && currentTimeMillis - longValue3 > 60000L && (kind.equals("message") || kind.equals("mls_message"))) {
                            PushCounters.INSTANCE.increment(context, "skipped_late");
                            showMessageNotification(context, "messages_pending", "", "", "Polymorph", "New messages", null, false, false, null, false);
                            return;
                        }
                    }
                }
            }
            // isMessage decides whether a missing preview is counted as no_preview below and,
            // later, whether the avatar follows the sender-avatar switch.
            final boolean isMessage = kind.equals("message") || kotlin.jvm.internal.Intrinsics.areEqual(pushPreview != null ? pushPreview.kind : null, "message");
            if (pushPreview != null) {
                final String replaceMentions = replaceMentions(wf.g.n0(pushPreview.contentPreview).toString(), pushPreview.contentPreviewMentions);
                final String previewText = replaceMentions.length() == 0 ? wf.g.n0(pushPreview.body).toString() : replaceMentions;
                // notificationSkipReason returns a counter name when the preview should not be
                // stored; only a null result leads to writing a record. The preview text is the
                // mention-rewritten contentPreview, or the body when that comes out empty.
                final String skipReason = ReminderUploadHelpers.notificationSkipReason(pushPreview.kind, pushPreview.conversationId, pushPreview.messageId, previewText, silent, settings.showMessagePreview, pushPreview.contentKind);
                if (skipReason != null) {
                    PushCounters.INSTANCE.increment(context, skipReason);
                }
                else {
                    // received_at is the device clock formatted to the second in UTC with a
                    // literal Z.
                    final long receivedAtMillis = System.currentTimeMillis();
                    final DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    final String receivedAtUtc = format.format(new Date(receivedAtMillis));
                    JSONObject record;
                    if (ReminderUploadHelpers.notificationSkipReason(pushPreview.kind, pushPreview.conversationId, pushPreview.messageId, previewText, silent, settings.showMessagePreview, pushPreview.contentKind) != null) {
                        record = null;
                    }
                    else {
                        record = new JSONObject();
                        record.put("conversation_id", wf.g.n0(pushPreview.conversationId).toString());
                        record.put("message_id", wf.g.n0(pushPreview.messageId).toString());
                        // The stored text passes through wf.g.m0 with 1024; sent_at,
                        // sender_user_key and recipient_user_key are added only when non-empty.
                        record.put("text", wf.g.m0(1024, wf.g.n0(previewText).toString()));
                        record.put("received_at", receivedAtUtc);
                        final String sentAt = wf.g.n0(pushPreview.sentAt).toString();
                        if (sentAt.length() > 0) {
                            record.put("sent_at", sentAt);
                        }
                        final String senderUserKey = wf.g.n0(pushPreview.senderUserKey).toString();
                        if (senderUserKey.length() > 0) {
                            record.put("sender_user_key", senderUserKey);
                        }
                        final String recipientUserKey = wf.g.n0(pushPreview.recipientUserKey).toString();
                        if (recipientUserKey.length() > 0) {
                            record.put("recipient_user_key", recipientUserKey);
                        }
                    }
                    if (record != null) {
                        // Records go into the no-backup files directory, which Android auto-backup
                        // leaves out. Each file is a batch with v 1 and a messages array, named by
                        // time and a random UUID so two writes in the same millisecond cannot
                        // clash.
                        final File directory = new File(context.getApplicationContext().getNoBackupFilesDir(), "polymorph_notifications/push_messages");
                        final List records = com.bumptech.glide.d_2.x(record);
                        final long writtenAtMillis = System.currentTimeMillis();
                        File written = null;
                        if (!records.isEmpty()) {
                            try {
                                if (directory.isDirectory() || directory.mkdirs()) {
                                    final JSONObject batch = new JSONObject().put("v", 1).put("messages", new JSONArray(records));
                                    final String fileName = writtenAtMillis + "-" + UUID.randomUUID() + ".json";
                                    // written to a hidden temp file first, then renamed into place
                                    final File tempFile = new File(directory, "." + fileName + ".tmp");
                                    final String content = batch.toString();
                                    final Charset charset = kotlin.text.Charsets.UTF_8;
                                    // On a write error the stream and the error go to ba.d_2.f and
                                    // the error is rethrown; the outer catch turns it into
                                    // write_failed.
                                    final FileOutputStream stream = new FileOutputStream(tempFile);
                                    try {
                                        kf.j_2.X(stream, content, charset);
                                    }
                                    catch (final Throwable e) {
                                        ba.d_2.f(stream, e);
                                        throw e;
                                    }
                                    stream.close();
                                    final File target = new File(directory, fileName);
                                    // The final name appears only after the content is fully
                                    // written, since the rename follows close. After a successful
                                    // rename pruneOldFiles runs on the directory; a failed rename
                                    // deletes the temp file and counts as write_failed.
                                    if (tempFile.renameTo(target)) {
                                        ReminderUploadHelpers.pruneOldFiles(directory);
                                        written = target;
                                    }
                                    else {
                                        tempFile.delete();
                                    }
                                }
                            }
                            catch (final Throwable t) {
                                written = null;
                            }
                        }
                        PushCounters.INSTANCE.increment(context, written != null ? "written" : "write_failed");
                        if (written != null) {
                            // Only a file that was actually written triggers PushMessagesTask(11)
                            // on PushMessageStore.handler.
                            PushMessageStore.handler.post(new PushMessagesTask(11));
                        }
                    }
                }
            }
            else if (isMessage) {
                // no_preview is counted only for message kinds; other kinds without a preview add
                // no counter.
                PushCounters.INSTANCE.increment(context, "no_preview");
            }
            final String previewKindValue = pushPreview != null ? pushPreview.kind : null;
            final boolean contactRequestPreview = kotlin.jvm.internal.Intrinsics.areEqual(previewKindValue, "contact_request");
            final boolean messageKind = kind.equals("message") || kotlin.jvm.internal.Intrinsics.areEqual(previewKindValue, "message");
            final boolean contactRequest = ReminderUploadHelpers.isContactRequest(kind, previewKindValue);
            final boolean groupInvite = kind.equals("group_invite") || kotlin.jvm.internal.Intrinsics.areEqual(previewKindValue, "group_invite");
            String notificationTitle;
            // The preview title is used for kinds other than messages, contact requests and group
            // invites, or for any kind when sender names are shown; those three kinds with names
            // hidden get "Polymorph", so the title does not name the sender.
            if (!messageKind && !contactRequest && !groupInvite || showSenderName) {
                String previewTitle;
                if (pushPreview != null && pushPreview.title != null) {
                    previewTitle = wf.g.n0(pushPreview.title).toString();
                }
                else {
                    previewTitle = null;
                }
                if (previewTitle == null) {
                    previewTitle = "";
                }
                notificationTitle = previewTitle.length() == 0 ? "Polymorph" : previewTitle;
            }
            else {
                notificationTitle = "Polymorph";
            }
            // Starts as "New contact request", which is what a contact request shows when sender
            // names are hidden.
            String notificationText = "New contact request";
            // Without a preview the text depends on the kind alone: a few fixed labels, otherwise
            // "New message".
            if (pushPreview == null) {
                if (kind.equals("operations_alert")) {
                    notificationText = "An Operations update is available.";
                }
                else if (kind.equals("incoming_call")) {
                    notificationText = "Incoming call";
                }
                else if (kind.equals("group_room_event")) {
                    notificationText = "Group call started";
                }
                else {
                    String kindLabel;
                    switch (wf.g.n0(kind).toString()) {
                        case "contact_request":
                            kindLabel = "New contact request";
                            break;
                        case "space_invite":
                            kindLabel = "New Space invitation";
                            break;
                        case "group_invite":
                            kindLabel = "New group invitation";
                            break;
                        case "space_join_request":
                            kindLabel = "New request to join a Space";
                            break;
                        case "space_join_accepted":
                            kindLabel = "Your request to join a Space was accepted";
                            break;
                        default:
                            kindLabel = null;
                            break;
                    }
                    notificationText = kindLabel != null ? kindLabel : "New message";
                }
            }
            else {
                final String previewBody = pushPreview.body;
                final boolean senderNameVisible = pushPreview.isGroupConversation;
                final String previewKind2 = pushPreview.kind;
                final boolean previewIsMessage = kind.equals("message") || kotlin.jvm.internal.Intrinsics.areEqual(previewKind2, "message");
                if (ReminderUploadHelpers.isContactRequest(kind, previewKind2)) {
                    if (showSenderName) {
                        notificationText = "Sent you a contact request";
                    }
                }
                else if ((kind.equals("group_invite") || kotlin.jvm.internal.Intrinsics.areEqual(previewKind2, "group_invite")) && !showSenderName) {
                    // Group invites with names hidden get generic text; wf.g.R checks the body for
                    // the two acceptance phrases to pick a more specific line. With names shown,
                    // group invites go to the general branch below.
                    if (wf.g.R(previewBody, "accepted your join request", true)) {
                        notificationText = "Your join request was accepted";
                    }
                    else if (wf.g.R(previewBody, "accepted your invitation", true)) {
                        notificationText = "Your invitation was accepted";
                    }
                    else {
                        notificationText = "New group invitation";
                    }
                }
                else {
                    // The general branch starts from the mention-rewritten contentPreview. For
                    // messages with previews off, the text is "<label> sent a message" in a group
                    // with names shown, otherwise "New message". Example: previews off, names on,
                    // a group and the label "Team" give "Team sent a message".
                    notificationText = replaceMentions(wf.g.n0(pushPreview.contentPreview).toString(), pushPreview.contentPreviewMentions);
                    if (previewIsMessage && !settings.showMessagePreview) {
                        if (showSenderName) {
                            final String senderName = wf.g.n0(pushPreview.senderFallbackLabel).toString();
                            if (senderNameVisible && senderName.length() > 0) {
                                notificationText = senderName.concat(" sent a message");
                            }
                            else {
                                notificationText = "New message";
                            }
                        }
                        else {
                            notificationText = "New message";
                        }
                    }
                    else if (previewIsMessage && notificationText.length() > 0) {
                        // With a non-empty preview, group messages get the sender prefix when
                        // names are shown; one-to-one messages show the preview alone.
                        if (senderNameVisible && showSenderName) {
                            notificationText = prefixSenderName(pushPreview, notificationText);
                        }
                    }
                    else if (previewIsMessage && !showSenderName) {
                        // A message with an empty preview and names hidden shows only "Message
                        // received".
                        notificationText = "Message received";
                    }
                    else {
                        // Reached by non-message kinds and by messages with an empty preview and
                        // names shown. The body is tried first, then the preview text, then the
                        // two call labels, then "New message"; group conversations get the sender
                        // prefix on body or preview.
                        final String trimmedBody = wf.g.n0(previewBody).toString();
                        if (trimmedBody.length() > 0) {
                            if (previewIsMessage && senderNameVisible) {
                                notificationText = prefixSenderName(pushPreview, trimmedBody);
                            }
                            else {
                                notificationText = trimmedBody;
                            }
                        }
                        else if (notificationText.length() > 0) {
                            if (senderNameVisible) {
                                notificationText = prefixSenderName(pushPreview, notificationText);
                            }
                        }
                        else if (kind.equals("incoming_call") || kotlin.jvm.internal.Intrinsics.areEqual(previewKind2, "incoming_call")) {
                            notificationText = "Incoming call";
                        }
                        else if (kind.equals("group_room_event") || kotlin.jvm.internal.Intrinsics.areEqual(previewKind2, "group_room_event")) {
                            notificationText = "Group call started";
                        }
                        else {
                            notificationText = "New message";
                        }
                    }
                }
            }
            // Avatar flag: contact request previews and group invites need both the name and
            // avatar switches; other messages follow showSenderAvatar; every other kind asks for
            // an avatar. silent becomes quiet, and isAddressedToRecipient lets the post bypass the
            // 10-second sound window.
            this.showMessageNotification(context, kind, conversationId, messageId, notificationTitle, notificationText, pushPreview,
                    !contactRequestPreview && !kind.equals("group_invite") && !kotlin.jvm.internal.Intrinsics.areEqual(previewKindValue, "group_invite")
                            ? !isMessage || showSenderAvatar
                            : showSenderName && showSenderAvatar,
                    silent, null, pushPreview != null && pushPreview.isAddressedToRecipient());
        }
    }

    /**
     * Cancels active notifications whose polymorph_message_id extra matches one of the given
     * message ids, then drops their notification ids from the stored delivered set. It returns
     * early when the list is empty or wf.g.Z holds for every entry; ids and extras are compared
     * after wf.g.n0, and empty values never match.
     */
    public final void cancelNotificationsByMessageIds(final Context context, final List list) {
        if (list.isEmpty()) {
            return;
        }
        boolean hasMessageId = false;
        for (final Object s : list) {
            if (!wf.g.Z((String) s)) {
                hasMessageId = true;
                break;
            }
        }
        if (!hasMessageId) {
            return;
        }
        Object o = context.getSystemService("notification");
        if (!(o instanceof NotificationManager)) {
            o = null;
        }
        final NotificationManager notificationManager = (NotificationManager) o;
        if (notificationManager == null) {
            return;
        }
        // Active notifications are paired with their message-id extras before matching; alerts
        // from showAlert have no such extra and are never matched.
        final StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
        final ArrayList list2 = new ArrayList<>(activeNotifications.length);
        for (int i = 0; i < activeNotifications.length; i++) {
            final StatusBarNotification statusBarNotification = activeNotifications[i];
            final Integer id = statusBarNotification.getId();
            final Bundle extras = statusBarNotification.getNotification().extras;
            list2.add(new xe.e_2(id, extras != null ? extras.getString("polymorph_message_id") : null));
        }
        final ArrayList trimmedIds = new ArrayList<>(ye.l_2.J(list, 10));
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            trimmedIds.add(wf.g.n0((String) iterator.next()).toString());
        }
        final ArrayList list3 = new ArrayList<>();
        for (final Object trimmed : trimmedIds) {
            if (((String) trimmed).length() > 0) {
                list3.add(trimmed);
            }
        }
        // A set of the requested ids lets each active notification be checked with a single
        // contains call.
        final Set set = ye.j_2.r0(list3);
        List list4;
        if (set.isEmpty()) {
            list4 = ye.r_2.n;
        }
        else {
            final ArrayList list5 = new ArrayList<>();
            for (final Object entry : list2) {
                final xe.e_2 pair2 = (xe.e_2) entry;
                final int notificationId = ((Number) pair2.n).intValue();
                final String str = (String) pair2.o;
                String trim2 = (str == null) ? null : wf.g.n0(str).toString();
                if (trim2 == null) {
                    trim2 = "";
                }
                Integer o2;
                if (trim2.length() > 0 && set.contains(trim2)) {
                    o2 = notificationId;
                }
                else {
                    o2 = null;
                }
                if (o2 != null) {
                    list5.add(o2);
                }
            }
            list4 = list5;
        }
        for (final Object id : list4) {
            notificationManager.cancel(((Number) id).intValue());
        }
        this.removeDeliveredIds(context, list4);
    }

    /**
     * Stores the events object, cast, as pushStatusSink; from then on updateFcmToken reports every
     * token change to it.
     */
    @Override
    public final void onListen(final Object o, final je.g events) {
        pushStatusSink = (je.h_2) events;
    }

    /**
     * Clears pushStatusSink, after which token updates are only written to preferences.
     */
    @Override
    public final void onCancel(final Object o) {
        pushStatusSink = null;
    }
}
