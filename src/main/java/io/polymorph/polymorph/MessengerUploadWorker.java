/*
 * Uploads one message attachment as a WorkManager job on Android 8.0 and later. A static map keyed
 * by the lease and media ids lets only one run own a given upload at a time. After going
 * foreground, the run takes a slot from the shared uploadMonitor, opens a cached access handle and
 * runs a WakeTask inside the journal store. The finally block releases everything in a fixed
 * order.
 */
package io.polymorph.polymorph;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import io.flutter.view.g;
import io.polymorph.polymorph.direct.R;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import messaging.MessageChannel;

import pf.n_2;

import app.camera.MultiRoleHolder;

import app.transfer.ActiveState;
import app.transfer.CloudUploadAccess;
import app.transfer.CloudUploadPlugin;
import app.transfer.CounterRelease;
import app.transfer.JournalStore;
import app.transfer.ReminderUploadHelpers;
import app.transfer.TransferState;
import app.transfer.ValueMapper;
import app.transfer.WakeTask;

/** Foreground worker that uploads one message attachment. */
public final class MessengerUploadWorker extends Worker {
  /**
   * Holds one entry per upload currently owned by a run, shared across the process.
   */
  public static final ConcurrentHashMap<String, ActiveState> activeUploads =
      new ConcurrentHashMap<>();
  public static final MultiRoleHolder uploadMonitor = new MultiRoleHolder();

  public final TransferState stopSignal = new TransferState();

  public MessengerUploadWorker(
      @NonNull final Context appContext,
      @NonNull final WorkerParameters workerParams) {
    super(appContext, workerParams);
  }

  @Override
  public void onStopped() {
    stopSignal.cancel();
    // notifyAll needs the monitor lock. It wakes threads waiting on primary so they can see the
    // cancellation.
    synchronized (uploadMonitor.primary) {
      uploadMonitor.primary.notifyAll();
    }
  }

  @NonNull
  @Override
  public Result doWork() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return Result.failure();
    }

    final String uploadId = getInputData().getString("lease");
    final String mediaId = getInputData().getString("media");
    if (uploadId == null || mediaId == null) {
      return Result.failure();
    }
    final String activeKey = g.m(uploadId, "/", mediaId);
    if (!ReminderUploadHelpers.isUuid(uploadId) || !ReminderUploadHelpers.isUuid(mediaId)) {
      return Result.failure();
    }
    // Counted down last in finally, after the map entry and the slot are released, so anything
    // awaiting it sees the run fully finished.
    final CountDownLatch released = new CountDownLatch(1);
    final ActiveState activeState = new ActiveState(stopSignal, released);
    // putIfAbsent is atomic, so of two concurrent runs for one key only one proceeds; the other
    // retries rather than failing.
    if (activeUploads.putIfAbsent(activeKey, activeState) != null) {
      // Another run already owns this upload.
      return Result.retry();
    }
    // Stays null until acquire returns, so finally closes a slot only if one was obtained.
    CounterRelease slot = null;
    try {

    try {
      stopSignal.checkCanceled();
      // get() blocks until the job is foreground and the progress flag is published, before any
      // slot is taken.
      setForegroundAsync(buildForegroundInfo()).get();
      setProgressAsync(
          new Data.Builder()
              .put("nativeOwned", true)
              .build()
      ).get();
      final long queuedAt = System.nanoTime();
      final n_2 started = new n_2();
      // Acquiring passes the cancel check, so a stop during the wait ends it with an exception.
      // The callback sets started.n.
      slot = uploadMonitor.acquire(
          ((TransferState) stopSignal)::checkCanceled,
          () -> {
            started.n = true;
          }
      );
      if (started.n) {
        final long startedAt = System.nanoTime();
      }

      final CloudUploadAccess access =
          CloudUploadPlugin.sessionHelper.getCache(getApplicationContext()).openHandle(uploadId);
      // try-with-resources closes the access handle whether the store run returns or throws.
      try (access) {
        final JournalStore store =
            ReminderUploadHelpers.forContext(getApplicationContext(), uploadId);
        final Result result =
            (Result) store.runExclusive(uploadId, mediaId, new WakeTask(store, uploadId, mediaId, this, access)::invoke);
        return result;
      }
    } catch (final Exception exception) {
      final boolean retryable = ReminderUploadHelpers.isRetryable(exception);
      // Only a non-retryable error on a run that was not stopped marks the message state with
      // ValueMapper(3).
      if (!retryable && !isStopped()) {
        try {
          new MessageChannel(
              ReminderUploadHelpers.forContext(getApplicationContext(), uploadId),
              uploadId,
              mediaId).updateState(new ValueMapper(3));
        } catch (final Exception ignored) {
          // Best effort only; the failure result below stands either way.
        }
      }
      // A stopped run always reports failure, even for a retryable error.
      return retryable && !isStopped()
          ? Result.retry()
          : Result.failure();
    }
    } finally {
      stopSignal.cancel();
      // The two-argument remove deletes the entry only if it is still this run's own state.
      activeUploads.remove(activeKey, activeState);
      if (slot != null) {
        slot.close();
      }
      released.countDown();
    }
  }

  @NonNull
  public ForegroundInfo buildForegroundInfo() {
    final Context appContext = getApplicationContext();
    final NotificationManager manager =
        appContext.getSystemService(NotificationManager.class);
    // Low importance and no badge; recreating an existing channel on every call leaves it in
    // place.
    final NotificationChannel channel = new NotificationChannel(
        "polymorph_attachment_uploads",
        "Message uploads",
        NotificationManager.IMPORTANCE_LOW);
    channel.setShowBadge(false);
    manager.createNotificationChannel(channel);
    final android.app.Notification notification =
        new android.app.Notification.Builder(appContext, channel.getId())
            .setSmallIcon(R.drawable.ic_stat_polymorph)
            .setContentTitle("Polymorph")
            .setContentText("Sending encrypted attachment")
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setCategory(android.app.Notification.CATEGORY_PROGRESS)
            .build();
    // Ids fall in 16000..17023, separate from the cloud upload worker's range.
    final int notificationId = 16_000 + (getId().hashCode() & 0x03FF);
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        ? new ForegroundInfo(
        notificationId,
        notification,
        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        : new ForegroundInfo(notificationId, notification);
  }
}
