/*
 * Gathers static helpers that wrap Android platform calls. Most of them build notification
 * channels and builders for ringing, ongoing, verification, missed-call and unsupported-call
 * notifications under fixed channel ids. A builder and a channel that share an id must agree: a
 * notification posted to a channel id is only shown once a channel with that id has been created
 * with the NotificationManager. The other helpers set a notification timeout, enable vibration,
 * build a foreground-service PendingIntent or an audio focus request, open a UTF-8 reader, set an
 * install reason and select one path element.
 */
package app.transfer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.media.AudioFocusRequest;

import io.polymorph.polymorph.callsv2.CallV2VoiceService;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public abstract class NotificationFactory {
    public static Notification.Builder createVerificationBuilder(Context context) {
        // Uses the same id as createVerificationChannel, so that channel has to be registered
        // before notifications from this builder can appear.
        return new Notification.Builder(context, "polymorph_calls_v2_verification");
    }

    public static NotificationChannel createRingingChannel() {
        // High importance lets ringing notifications make sound and show as heads-up. The ongoing
        // and verification channels are low importance and make no sound.
        return new NotificationChannel("polymorph_calls_v2_ringing", "Incoming Polymorph calls", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createOngoingChannel() {
        return new NotificationChannel("polymorph_calls_v2_ongoing", "Ongoing Polymorph calls", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createVerificationChannel() {
        return new NotificationChannel("polymorph_calls_v2_verification", "Call verification", NotificationManager.IMPORTANCE_LOW);
    }

    public static Notification.Builder createMissedCallsBuilder(Context context) {
        return new Notification.Builder(context, "polymorph_missed_calls_v1");
    }

    public static Notification.Builder createOngoingCallBuilder(CallV2VoiceService callV2VoiceService) {
        // Shares its id with createOngoingChannel and getOngoingChannel, so all three must keep
        // the same string.
        return new Notification.Builder(callV2VoiceService, "polymorph_calls_v2_ongoing");
    }

    public static NotificationChannel createMissedCallsChannel() {
        return new NotificationChannel("polymorph_missed_calls_v1", "Missed calls", NotificationManager.IMPORTANCE_LOW);
    }

    public static void warmUp() {
    }

    public static NotificationChannel getOngoingChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id has been created yet.
        return notificationManager.getNotificationChannel("polymorph_calls_v2_ongoing");
    }

    public static PendingIntent createForegroundPendingIntent(Context context, Intent intent) {
        // With request code 0, equal intents share one PendingIntent and its extras are replaced.
        return PendingIntent.getForegroundService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        // Focus gain type 2 is AUDIOFOCUS_GAIN_TRANSIENT.
        return new AudioFocusRequest.Builder(2);
    }

    public static void setTimeout(Notification.Builder builder, long timeoutMs) {
        // Android cancels the notification after timeoutMs if it is still showing.
        builder.setTimeoutAfter(timeoutMs);
    }

    public static void enableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }

    public static BufferedReader openUtf8Reader(Path path) throws IOException {
        return Files.newBufferedReader(path, StandardCharsets.UTF_8);
    }

    public static void markInstallReason(PackageInstaller.SessionParams sessionParams) {
        // Install reason 4 is PackageManager.INSTALL_REASON_USER.
        sessionParams.setInstallReason(4);
    }

    public static Path thirdPathSegment(Path path) {
        // getName is zero-based, so index 3 is the fourth name element; it throws
        // IllegalArgumentException when the path has fewer than four elements.
        return path.getName(3);
    }

    public static Notification.Builder createUnsupportedBuilder(Context context) {
        return new Notification.Builder(context, "polymorph_calls_v2_unsupported");
    }

    public static NotificationChannel createUnsupportedChannel() {
        // Default importance lets this channel make sound without heads-up display, which sits
        // between the high ringing channel and the low ones.
        return new NotificationChannel("polymorph_calls_v2_unsupported", "Missed calls", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getRingingChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("polymorph_calls_v2_ringing");
    }
}
