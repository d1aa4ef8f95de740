/*
 * Rebuilds the scheduled reminders after a boot, an app update, a clock or time zone change, or an
 * exact-alarm permission change. It keeps only reminders due later than the grace window, orders
 * them and reschedules each one. The stored list is then overwritten with just those scheduled
 * successfully.
 */
package io.polymorph.polymorph;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.transfer.LocalReminderNotification;
import app.transfer.OrderComparator;
import app.transfer.ReminderUploadHelpers;

import ye.j_2;

public final class LocalReminderRescheduleReceiver extends BroadcastReceiver {
  /**
   * A reminder due within 500 ms of now counts as past. With now=1000, one due at 1400 is dropped
   * and one due at 1600 is kept.
   */
  private static final long FUTURE_GRACE_MS = 500L;

  @Override
  public void onReceive(@NonNull final Context context, @NonNull final Intent intent) {
    final String action = intent.getAction();
    // A null action, or any action not listed, leaves storage untouched.
    if (
        action == null ||
            switch (action) {
              case Intent.ACTION_BOOT_COMPLETED,
                   Intent.ACTION_MY_PACKAGE_REPLACED,
                   Intent.ACTION_TIME_CHANGED,
                   Intent.ACTION_TIMEZONE_CHANGED,
                   "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED",
                   "android.intent.action.QUICKBOOT_POWERON" -> false;
              default -> true;
            }
    ) return;
    final long nowMillis = System.currentTimeMillis();
    final List<LocalReminderNotification> upcoming = new ArrayList<>();
    for (final LocalReminderNotification reminder : ReminderUploadHelpers.loadReminders(context)) {
      if (reminder.resolveDueAtMillis() > nowMillis + FUTURE_GRACE_MS) {
        upcoming.add(reminder);
      }
    }
    final List<LocalReminderNotification> scheduled = new ArrayList<>();
    for (final LocalReminderNotification reminder
        : j_2.i0(j_2.h0(upcoming, new OrderComparator(1)), 48)) {
      if (ReminderUploadHelpers.scheduleReminder(context, reminder)) {
        scheduled.add(reminder);
      }
    }
    // Reminders that are past, were not passed through, or failed to schedule drop out of storage
    // here.
    ReminderUploadHelpers.saveReminders(context, scheduled);
  }
}
