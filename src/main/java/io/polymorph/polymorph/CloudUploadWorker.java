/*
 * Runs one queued cloud upload as a WorkManager job on Android 8.0 and later. doWork checks the
 * "lease" and "operation" ids, then opens an encrypted journal store in the no-backup directory
 * and runs a WakeTask exclusively for that pair. It maps any exception to either a permanent
 * failure or a retry. The process-wide static maps are shared by every instance. stopSignal is
 * cancelled both when WorkManager stops the job and when doWork ends.
 */
package io.polymorph.polymorph;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import channels.ChannelOptions;

import io.flutter.view.g;
import io.polymorph.polymorph.direct.R;

import java.io.File;
import java.io.InterruptedIOException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import notify.ChannelRegistrar;

import app.transfer.CloudUploadException;
import app.transfer.FailureReason;
import app.transfer.JournalStore;
import app.transfer.NotificationChannels;
import transfer.NotificationSupport;
import app.transfer.ReminderUploadHelpers;
import app.transfer.ShareException;
import app.transfer.TransferState;
import app.transfer.UploadError;
import app.transfer.WakeTask;

import app.cloud.upload.ServiceAdapter;

import kotlin.collections.SetsKt;

/**
 * Foreground worker that runs one queued cloud upload operation.
 */
public final class CloudUploadWorker extends Worker {
  /**
   * Read-only set of two fixed endpoint strings, shared by every instance.
   */
  public static final Set<String> storageEndpoints = SetsKt.setOf(new String[] {
      "https://nbg1.your-objectstorage.com",
      "https://polymorph1.nbg1.your-objectstorage.com"});
  /**
   * Static and untyped, so it is shared across all runs in the process and readers must cast what
   * they get.
   */
  public static final ConcurrentHashMap pendingUploads =
      new ConcurrentHashMap<>();
  public static final ConcurrentHashMap inFlightUploads =
      new ConcurrentHashMap<>();
  /** The part a run is sending and its bytes sent so far (a Pair2), by "lease/operation". */
  public static final ConcurrentHashMap activeParts =
      new ConcurrentHashMap<>();

  /**
   * Cancelled from onStopped and again in the finally block of doWork, so it never outlives a run.
   */
  public final TransferState stopSignal = new TransferState();

  public CloudUploadWorker(
      @NonNull final Context appContext,
      @NonNull final WorkerParameters workerParams) {
    super(appContext, workerParams);
  }

  @Override
  public void onStopped() {
    // WorkManager may call this on a different thread from doWork, so cancellation goes through
    // the shared signal.
    stopSignal.cancel();
  }

  @NonNull
  @Override
  public Result doWork() {
    // Notification channels, which buildForegroundInfo needs, exist only from API 26, so older
    // devices fail at once.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return Result.failure();
    }

    final String uploadId = getInputData().getString("lease");
    if (uploadId == null) {
      return Result.failure();
    }

    final String reservation = getInputData().getString("operation");
    if (reservation == null) {
      return Result.failure();
    }

    final String activityKey = g.m(uploadId, "/", reservation);
    // A missing or non-UUID id is a permanent failure, never a retry.
    if (!ReminderUploadHelpers.isUuid(uploadId) || !ReminderUploadHelpers.isUuid(reservation)) {
      return Result.failure();
    }

    try {
      final Context appContext = getApplicationContext();
      final ServiceAdapter queueAdapter =
          new ServiceAdapter(appContext, "io.polymorph.cloud-upload-queue.v1");
      // The key is created before the adapter is handed to the JournalStore that uses it.
      queueAdapter.createKey();
      // getNoBackupFilesDir keeps the queue journal out of Android auto backup.
      final JournalStore store =
          new JournalStore(
              new File(appContext.getNoBackupFilesDir(), "cloud-upload-queue-v1").toPath(),
              queueAdapter);
      // Whatever the WakeTask returns inside runExclusive becomes the worker result.
      return (Result) store.runExclusive(
          uploadId, reservation, new WakeTask(activityKey, this, uploadId, store, reservation)::invoke);
    } catch (Exception exception) {
      ReminderUploadHelpers.errorCode(exception);
      ReminderUploadHelpers.logCloudFailure(exception);
      // An I/O interruption while the job is still wanted is retried; once stopped, it falls
      // through to the checks below.
      if (exception instanceof InterruptedIOException && !isStopped()) {
        return Result.retry();
      }
      // Unauthorized, revoked or invalid access fails permanently; anything else is retried.
      final boolean deterministic =
          (exception instanceof CloudUploadException
              && ((CloudUploadException) exception).reason == UploadError.unauthorized) ||
          (exception instanceof ShareException
              && SetsKt.setOf(new FailureReason[] {FailureReason.REVOKED, FailureReason.INVALID}).contains(
              ((ShareException) exception).reason));
      // For example, a ShareException with REVOKED yields failure, while a network error or an
      // interruption after stop yields retry.
      return deterministic ? Result.failure() : Result.retry();
    } finally {
      stopSignal.cancel();
    }
  }

  @NonNull
  public ForegroundInfo buildForegroundInfo() {
    final Context appContext = getApplicationContext();
    final NotificationManager manager =
        appContext.getSystemService(NotificationManager.class);
    ChannelRegistrar.prepare();
    final NotificationChannel channel = NotificationChannels.createUploadChannel();
    ChannelOptions.configureUpload(channel);
    manager.createNotificationChannel(channel);
    final Notification notification =
        NotificationSupport.createNotificationBuilder(appContext, channel.getId())
            .setSmallIcon(R.drawable.ic_stat_polymorph)
            .setContentTitle("Polymorph")
            .setContentText("Uploading encrypted file")
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setCategory(android.app.Notification.CATEGORY_PROGRESS)
            .build();
    // Masking with 0x03FF keeps the low 10 bits of the work id hash, so ids fall in 10441..11464;
    // two jobs can share one.
    final int notificationId = 10_441 + (getId().hashCode() & 0x03FF);
    // From Android 10 a foreground job must declare its service type, here data sync.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        ? new ForegroundInfo(
        notificationId,
        notification,
        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        : new ForegroundInfo(notificationId, notification);
  }
}
