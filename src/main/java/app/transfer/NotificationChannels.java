/*
 * Static helpers that build Android notification channels with fixed ids, names and importance
 * levels, look them up by id, set their descriptions and create Notification.Builder instances
 * bound to a channel id. The create methods only build channel objects; a channel must be passed
 * to NotificationManager.createNotificationChannel before a get method can return it. File helpers
 * give owner-only permissions, delete quietly and move files, and two builders prepare
 * picture-in-picture parameters.
 */
package app.transfer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.graphics.Rect;

import io.polymorph.polymorph.BackgroundTransferHoldService;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;

/**
 * Android keeps a channel's sound and importance once it is created, so changing them takes effect
 * only under a new id, which is why some ids end in a version suffix. Each get method must use the
 * same id string as its create method, or the lookup returns null. The quiet-hours and upload
 * channels are IMPORTANCE_LOW. Also holds picture-in-picture builder helpers.
 */
public abstract class NotificationChannels {
    public static NotificationChannel createAccountChannel() {
        return new NotificationChannel("polymorph_account_v1", "Account and storage", NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * The calls id carries no version suffix, so a later importance change would not reach
     * installs that already have this channel.
     */
    public static NotificationChannel createCallsChannel() {
        return new NotificationChannel("polymorph_calls", "Calls", NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Low importance posts without sound or heads-up display, matching the "without sound" name.
     */
    public static NotificationChannel createSilentMessagesChannel() {
        return new NotificationChannel("polymorph_messages_silent_v2", "Messages without sound", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createSilentReactionsChannel() {
        return new NotificationChannel("polymorph_reactions_silent_v1", "Reactions without sound", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createSystemSoundReactionsChannel() {
        return new NotificationChannel("polymorph_reactions_system_v1", "Reactions (system sound)", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createTransfersChannel() {
        return new NotificationChannel("polymorph_transfers", "Transfers", NotificationManager.IMPORTANCE_LOW);
    }

    public static Notification.Builder createTransfersNotification(Context context) {
        // Uses the same id as createTransfersChannel; createTransferNotification below does the
        // same for the hold service.
        return new Notification.Builder(context, "polymorph_transfers");
    }

    public static NotificationChannel createTwinkleReactionsChannel() {
        return new NotificationChannel("polymorph_reactions_twinkle_v1", "Reactions", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel getAccountChannel(NotificationManager manager) {
        return manager.getNotificationChannel("polymorph_account_v1");
    }

    public static NotificationChannel getCallsChannel(NotificationManager manager) {
        return manager.getNotificationChannel("polymorph_calls");
    }

    public static NotificationChannel getSilentMessagesChannel(NotificationManager manager) {
        return manager.getNotificationChannel("polymorph_messages_silent_v2");
    }

    public static NotificationChannel getSystemMessagesChannel(NotificationManager manager) {
        // Looks up an id that none of the create methods here builds, so it returns null unless
        // that channel was registered elsewhere.
        return manager.getNotificationChannel("polymorph_messages_system_v1");
    }

    public static Notification.Builder createTransferNotification(BackgroundTransferHoldService service) {
        return new Notification.Builder(service, "polymorph_transfers");
    }

    public static NotificationChannel getTwinkleMessagesChannel(NotificationManager manager) {
        return manager.getNotificationChannel("polymorph_messages_twinkle_v1");
    }

    public static Notification.Builder createAccountNotification(Context context) {
        return new Notification.Builder(context, "polymorph_account_v1");
    }

    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        // Takes any channel id, so the caller must pass one that has already been registered.
        return new Notification.Builder(context, channelId);
    }

    public static void muteChannel(NotificationChannel channel) {
        // Clearing sound only takes effect if done before the channel is registered.
        channel.setSound(null, null);
    }

    public static void applyCallDescription(NotificationChannel channel) {
        channel.setDescription("Encrypted Polymorph call notifications");
    }

    public static void applyReminderDescription(NotificationChannel channel) {
        channel.setDescription("Reminders about your account, such as storage over your plan's limit");
    }

    public static void applySilentMessageDescription(NotificationChannel channel) {
        channel.setDescription("Encrypted Polymorph message notifications without sound or vibration");
    }

    public static void applySystemSoundMessageDescription(NotificationChannel channel) {
        channel.setDescription("Encrypted Polymorph message notifications using the system sound");
    }

    public static void applySilentReactionDescription(NotificationChannel channel) {
        channel.setDescription("Encrypted Polymorph reaction notifications without sound or vibration");
    }

    public static Set ownerOnlyPermissions() {
        // "rw-------" grants read and write to the owner and nothing to group or others, the same
        // as mode 0600.
        return PosixFilePermissions.fromString("rw-------");
    }

    public static void deleteFileIfExists(Path path) {
        try {
            // deleteIfExists returns false instead of failing when the file is absent; a real
            // IOException is rethrown unchecked through sneakyThrow, so callers need no throws
            // clause.
            Files.deleteIfExists(path);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void moveFile(Path source, Path target, CopyOption[] options) throws IOException {
        // Unlike deleteFileIfExists, IOException is declared and propagates as a checked
        // exception.
        Files.move(source, target, options);
    }

    // Rethrows any throwable without declaring it as checked.
    public static NotificationChannel createQuietHoursChannel() {
        return new NotificationChannel("polymorph_reminders_quiet_v1", "Reminders during quiet hours", NotificationManager.IMPORTANCE_LOW);
    }

    public static void describeQuietHoursChannel(NotificationChannel c) {
        c.setDescription("Reminders in your Brightline quiet hours, delivered silently");
    }

    public static NotificationChannel getSilentChannel(NotificationManager nm) {
        return nm.getNotificationChannel("polymorph_reminders_silent_v1");
    }

    public static void describeSilentChannel(NotificationChannel c) {
        c.setDescription("Your reminders, without sound");
    }

    public static NotificationChannel getReminderChannel(NotificationManager nm) {
        return nm.getNotificationChannel("polymorph_reminders");
    }

    public static PictureInPictureParams.Builder setPipActions(PictureInPictureParams.Builder b) {
        return b.setActions(ye.r_2.n);
    }

    public static void describeTwinkleChannel(NotificationChannel c) {
        c.setDescription("Your reminders, using Brightline Twinkle");
    }

    /**
     * Fresh builder to be filled in by setPipActions and setSourceRect.
     */
    public static PictureInPictureParams.Builder newPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static NotificationChannel createTwinkleChannel() {
        return new NotificationChannel("polymorph_reminders_twinkle_v1", "Reminders (Brightline sound)", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getQuietChannel(NotificationManager nm) {
        return nm.getNotificationChannel("polymorph_reminders_quiet_v1");
    }

    public static void describeSystemSoundChannel(NotificationChannel c) {
        c.setDescription("Your reminders, using the system sound");
    }

    public static NotificationChannel createSilentChannel() {
        // Created at IMPORTANCE_DEFAULT, unlike the LOW quiet-hours channel, so a channel sound
        // would still play unless muteChannel is applied before registration.
        return new NotificationChannel("polymorph_reminders_silent_v1", "Reminders without sound", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createUploadChannel() {
        return new NotificationChannel("polymorph_cloud_uploads", "File uploads", NotificationManager.IMPORTANCE_LOW);
    }

    public static void setSourceRect(PictureInPictureParams.Builder b, Rect sourceRect) {
        // The source rect hint tells the system which part of the screen grows into the
        // picture-in-picture window.
        b.setSourceRectHint(sourceRect);
    }

    public static NotificationChannel getTwinkleChannel(NotificationManager nm) {
        return nm.getNotificationChannel("polymorph_reminders_twinkle_v1");
    }

    public static NotificationChannel createReminderChannel() {
        return new NotificationChannel("polymorph_reminders", "Reminders", NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
     * RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler sees
     * the path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
