/*
 * Two-argument function object whose behaviour depends on variant. Variant 0 schedules an upload
 * for each media lease and starts watching each scheduled work item; any other variant enqueues a
 * CallScopeTask on a ForegroundCallScope and then runs a supplier. The four untyped fields mean
 * different things in each branch and have to be supplied in the order that branch casts them. The
 * dispatcher also owns a TransferConnection with a one-permit semaphore for it.
 */
package app.transfer;

import android.content.Context;

import androidx.lifecycle.LiveData;

import callbacks.BinaryFunction;
import callbacks.ValueSupplier;
import app.call2.ForegroundCallScope;
import app.call2.MediaLease;
import app.call2.MediaWork;
import io.polymorph.polymorph.MessengerUploadWorker;
import transport.CallTransport;
import kotlin.Unit;
import workmanager.WorkManagerImpl;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import media.effect.DispatchRunnable;

public final class UploadDispatcher implements BinaryFunction {
  public final int variant;
  /**
   * For variant 0 this holds the lease list; otherwise it holds the ForegroundCallScope.
   */
  public final Object first;
  /**
   * For variant 0 this holds the CallTransport; otherwise it holds the MediaLease.
   */
  public final Object second;
  /**
   * For variant 0 this holds the Context; otherwise it holds the MediaWork.
   */
  public final Object third;
  /**
   * For variant 0 this holds the set of media ids; otherwise it holds the ValueSupplier run after
   * enqueueing.
   */
  public final Object fourth;

  @Override
  public final Object invoke(Object obj, Object value) {
    Unit unit = Unit.INSTANCE;
    int i = 0;
    switch (variant) {
      case 0:
        ArrayList leases = (ArrayList) this.first;
        CallTransport callTransport = (CallTransport) this.second;
        Context context = (Context) this.third;
        Set set = (LinkedHashSet) this.fourth;
        // In variant 0 the first argument is unused and the second is a supplier that is called
        // once per lease.
        ValueSupplier supplier = (ValueSupplier) value;
        int size = leases.size();
        while (i < size) {
          Object item = leases.get(i);
          i++;
          MediaUploadLease mediaUploadLease = (MediaUploadLease) item;
          // The transport operation is reset to ACCOUNT_RECHECK and the supplier is run before
          // each lease is scheduled.
          callTransport.operation = SyncOperation.ACCOUNT_RECHECK;
          supplier.invoke();
          // The scheduling flag is true only for leases whose mediaId is in the set.
          boolean contains = set.contains(mediaUploadLease.mediaId);
          ExecutorService executorService = TransferScheduler.executor;
          String lease = mediaUploadLease.lease;
          String mediaId = mediaUploadLease.mediaId;
          UUID workId = TransferScheduler.scheduleUpload(context, lease, mediaId, callTransport, contains);
          // A null work id means nothing was scheduled, so no observer is attached. Otherwise the
          // work's LiveData is posted to the main handler inside a DispatchRunnable along with the
          // messenger key for the lease and media id.
          if (workId != null) {
            ConcurrentHashMap activeUploads = MessengerUploadWorker.activeUploads;
            String messengerNativeKey = ReminderUploadHelpers.messengerNativeKey(lease, mediaId);
            LiveData workLiveData = WorkManagerImpl.getInstance(context).getWorkInfoByIdLiveData(workId);
            TransferScheduler.mainHandler.post(new DispatchRunnable(workLiveData, 19, messengerNativeKey));
          }
        }
        break;
      default:
        ForegroundCallScope scope = (ForegroundCallScope) this.first;
        // Here obj is the String and value is the byte[] handed to the task. The supplier in
        // fourth runs as soon as enqueue returns.
        scope.enqueue(new CallScopeTask(scope, (MediaLease) this.second, (MediaWork) this.third, (String) obj, (byte[]) value, 6));
        ((ValueSupplier) this.fourth).invoke();
        break;
    }
    return unit;
  }

  /** As a transfer channel: one operation at a time, on this dispatcher's connection. */
  public final java.util.concurrent.Semaphore lock = new java.util.concurrent.Semaphore(1);
  private final TransferConnection connection = new TransferConnection();

  /**
   * Throws TransferException with arguments 1 and 0 when the connection's closed flag is set, and
   * returns normally otherwise.
   */
  public void ensureOpen() {
    if (connection.closed) {
      throw new TransferException(1, 0);
    }
  }

  /**
   * The field is final, so every call returns the same connection instance.
   */
  public TransferConnection connection() {
    return connection;
  }

  /**
   * variant comes last in the constructor, after the four branch-dependent values.
   */
  public UploadDispatcher(Object first, Object second, Object third, Object fourth, int variant) {
    this.variant = variant;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }
}
