/*
 * Handles a fired local reminder. It first removes that reminder from the stored list. It then
 * makes sure four reminder channels exist and picks one from the reminder's silent flag and the
 * user's sound mode. Finally it posts a notification whose tap opens MainActivity with the
 * reminder's fields as extras. Older platforms without channels get sound and priority set on the
 * notification itself.
 */
package io.polymorph.polymorph;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.annotation.NonNull;

import channels.ChannelOptions;

import io.polymorph.polymorph.direct.R;

import java.util.ArrayList;
import java.util.List;

import notify.ChannelRegistrar;

import app.transfer.LocalReminderNotification;
import app.transfer.NotificationChannels;
import transfer.NotificationSupport;
import app.transfer.PushNotifier;
import app.transfer.ReminderUploadHelpers;

import app.support.permission.u_2;

import wf.g;

public final class LocalReminderReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(@NonNull final Context context, @NonNull final Intent intent) {
    // Broadcasts with any other action are ignored.
    if (!"io.polymorph.polymorph.LOCAL_REMINDER".equals(intent.getAction())) return;
    final LocalReminderNotification reminder = ReminderUploadHelpers.reminderFromIntent(intent);
    // An intent that does not parse to a reminder changes nothing and posts nothing.
    if (reminder == null) return;
    final String reminderId = reminder.getId();
    final String trimmedId = g.n0(reminderId).toString();
    // The stored list is pruned only for a non-empty derived id, but the notification is still
    // posted either way. Every stored entry whose id equals it is dropped, duplicates included.
    if (!trimmedId.isEmpty()) {
      final List<LocalReminderNotification> remaining = new ArrayList<>();
      for (final LocalReminderNotification candidate : ReminderUploadHelpers.loadReminders(context)) {
        if (!trimmedId.equals(candidate.getId())) {
          remaining.add(candidate);
        }
      }
      ReminderUploadHelpers.saveReminders(context, remaining);
    }
    // The notification time is when the broadcast arrived, not a stored due time; the same value
    // goes into the "due_at_ms" extra.
    final long dueAtMillis = System.currentTimeMillis();
    final String title = reminder.getTitle();
    final String body = reminder.getBody();
    final boolean silent = reminder.isSilent();
    final boolean floating = reminder.isFloating();
    final int wallYear = reminder.getWallYear();
    final int wallMonth = reminder.getWallMonth();
    final int wallDay = reminder.getWallDay();
    final int wallHour = reminder.getWallHour();
    final int wallMinute = reminder.getWallMinute();
    final String routeKind = reminder.getRouteKind();
    final String routeReminderId = reminder.getReminderId();
    final String conversationId = reminder.getConversationId();
    final String messageId = reminder.getMessageId();
    // Without the notification permission on Android 13+, the method returns after the reminder
    // has already been removed from storage, so it is neither shown nor kept.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        u_2.g(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED == false
    ) return;

    // Each channel is created only when its lookup returns null, so channels that already exist
    // keep the user's own settings.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      final Object channelService = context.getSystemService(Context.NOTIFICATION_SERVICE);
      final NotificationManager manager = channelService instanceof NotificationManager
          ? (NotificationManager) channelService
          : null;
      if (manager != null) {
        // The reminder channel plays the system default notification sound.
        if (NotificationChannels.getReminderChannel(manager) == null) {
          ChannelRegistrar.prepare();
          final NotificationChannel channel = NotificationChannels.createReminderChannel();
          NotificationChannels.describeSystemSoundChannel(channel);
          channel.setSound(
              RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
              new AudioAttributes.Builder()
                  .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                  .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                  .build()
          );
          manager.createNotificationChannel(channel);
        }
        // The twinkle channel plays a sound from the app's own resources.
        if (NotificationChannels.getTwinkleChannel(manager) == null) {
          ChannelRegistrar.prepare();
          final NotificationChannel channel = NotificationChannels.createTwinkleChannel();
          NotificationChannels.describeTwinkleChannel(channel);
          channel.setSound(
              ReminderUploadHelpers.appResourceUri(
                  context
              ),
              new AudioAttributes.Builder()
                  .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                  .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                  .build()
          );
          manager.createNotificationChannel(channel);
        }
        // The silent and quiet channels are both muted; the quiet one also gets configureQuiet.
        if (NotificationChannels.getSilentChannel(manager) == null) {
          ChannelRegistrar.prepare();
          final NotificationChannel channel = NotificationChannels.createSilentChannel();
          NotificationChannels.describeSilentChannel(channel);
          NotificationSupport.muteChannel(channel);
          manager.createNotificationChannel(channel);
        }
        if (NotificationChannels.getQuietChannel(manager) == null) {
          ChannelRegistrar.prepare();
          final NotificationChannel channel =
              NotificationChannels.createQuietHoursChannel();
          NotificationChannels.describeQuietHoursChannel(channel);
          NotificationSupport.muteChannel(channel);
          ChannelOptions.configureQuiet(channel);
          manager.createNotificationChannel(channel);
        }
      }
    }

    // A silent reminder always uses "quiet", whatever the user's setting. "system" maps to the
    // reminders channel, "off" to the silent one, and "quiet" to the quiet one. Any other value,
    // unknown ones included, falls to twinkle.
    final String soundMode = silent ? "quiet" : PushNotifier.INSTANCE.getSoundMode(context);
    final String channelId = switch (soundMode) {
      case "system" -> "polymorph_reminders";
      case "off" -> "polymorph_reminders_silent_v1";
      case "quiet" -> "polymorph_reminders_quiet_v1";
      default -> "polymorph_reminders_twinkle_v1";
    };
    // NEW_TASK is needed to start an activity from a receiver context, and SINGLE_TOP reuses an
    // instance already on top. "wall" carries year, month, day, hour and minute in that order.
    final Intent activity = new Intent(context, MainActivity.class)
        .setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        .putExtra("polymorph_local_notification", "reminder")
        .putExtra("id", reminderId)
        .putExtra("title", title)
        .putExtra("body", body)
        .putExtra("due_at_ms", dueAtMillis)
        .putExtra("silent", silent)
        .putExtra("floating", floating)
        .putExtra(
            "wall",
            new int[] {wallYear, wallMonth, wallDay, wallHour, wallMinute}
        )
        .putExtra("route_kind", routeKind)
        .putExtra("reminder_id", routeReminderId)
        .putExtra("conversation_id", conversationId)
        .putExtra("message_id", messageId);
    // A request code hashed from "open:" plus the id gives each reminder its own PendingIntent.
    // UPDATE_CURRENT refreshes its extras, and IMMUTABLE meets the mutability flag Android 12+
    // requires.
    final android.app.PendingIntent contentIntent = android.app.PendingIntent.getActivity(
        context,
        ReminderUploadHelpers.stableHash("open:" + reminderId),
        activity,
        android.app.PendingIntent.FLAG_UPDATE_CURRENT |
            android.app.PendingIntent.FLAG_IMMUTABLE
    );
    // Before API 26 the builder has no channel, so the settings below stand in for channel
    // settings.
    final android.app.Notification.Builder builder =
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? NotificationSupport.createNotificationBuilder(context, channelId)
            : new android.app.Notification.Builder(context))
            .setSmallIcon(R.drawable.ic_stat_polymorph)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(new android.app.Notification.BigTextStyle().bigText(body))
            .setContentIntent(contentIntent)
            .setCategory(android.app.Notification.CATEGORY_REMINDER)
            .setAutoCancel(true)
            .setShowWhen(true)
            .setWhen(dueAtMillis);
    // Sound and priority follow the same mode mapping as the channels: off and quiet play nothing,
    // and quiet is also low priority.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      switch (soundMode) {
        case "system" -> builder.setSound(
            android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_NOTIFICATION)
        );
        case "off", "quiet" -> builder.setSound(null);
        default -> builder.setSound(
            ReminderUploadHelpers.appResourceUri(
                context
            )
        );
      }
      if ("quiet".equals(soundMode)) {
        builder.setPriority(android.app.Notification.PRIORITY_LOW);
      }
    }
    final android.app.Notification notification = builder.build();

    final Object service = context.getSystemService(Context.NOTIFICATION_SERVICE);
    final NotificationManager manager = service instanceof NotificationManager
        ? (NotificationManager) service
        : null;
    if (manager != null) {
      // The id is a hash of the reminder id, so firing the same reminder again replaces its
      // earlier notification.
      manager.notify(ReminderUploadHelpers.stableHash(reminderId), notification);
    }
  }
}
