/*
 * Runs upload work: restoring an account through an authorized upload handle, enqueuing a uniquely
 * named MessengerUploadWorker request built from a lease and media, and sending native attachment
 * batches on one shared background thread under a transfer hold. Before each stage, the code
 * writes that stage to callTransport.operation, so after a failure the field names the last stage
 * reached. releaseHold stops a hold at most once per flag.
 */
package app.transfer;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.WorkDatabase;

import transport.CallTransport;
import ie.Callback;
import app.channel.MessageChannel;
import unnamed.MediaCapabilityProvider;

import io.polymorph.polymorph.MessengerUploadWorker;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TransferScheduler {
    /**
     * A single thread for the whole class, so attachment batches run one at a time in submission
     * order, and a slow batch delays the next.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean restoreAccount(Context context, MediaUploadLease mediaUploadLease, boolean force, CallTransport callTransport, boolean background) {
        // AttachmentPlanSyncTask receives this holder, and its field n becomes the method's return
        // value.
        pf.n_2 booleanRef = new pf.n_2();
        callTransport.operation = SyncOperation.ACCOUNT_RESTORE;
        // If openHandle throws, there is no handle to close, and operation still reads
        // ACCOUNT_RESTORE.
        CloudUploadAccess accountUploadClient = CloudUploadPlugin.sessionHelper.getCache(context).openHandle(mediaUploadLease.lease);
        // The client is closed whether the credential check succeeds or throws.
        try {
            callTransport.operation = SyncOperation.CREDENTIAL_CHECK;
            accountUploadClient.executeAuthorized(mediaUploadLease.lease, new MediaCapabilityProvider(13), new AttachmentPlanSyncTask(callTransport, context, mediaUploadLease, booleanRef, background, force));
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                kotlin.jdk7.AutoCloseableKt.closeFinally(accountUploadClient, th);
            }
        }
        // Reached only when executeAuthorized returned normally; the throwing path closed the
        // handle in its finally, so the handle is closed exactly once.
        kotlin.jdk7.AutoCloseableKt.closeFinally(accountUploadClient, null);
        return booleanRef.n;
    }

    public static final UUID scheduleUpload(Context context, String lease, String media, CallTransport callTransport, boolean replaceExisting) {
        callTransport.operation = SyncOperation.SCHEDULE_INSPECT;
        JournalStore store = ReminderUploadHelpers.openUploadQueue(context, lease);
        MessageChannel messageChannel = new MessageChannel(store, lease, media);
        // Returns null without enqueuing anything when the channel is not queued.
        if (!messageChannel.isQueued()) {
            return null;
        }
        y6.p_2 messengerUploadManager = y6.p_2.e(context);
        String uniqueWorkName = ReminderUploadHelpers.messengerNativeKey(lease, media);
        d6.k_2 builder = new d6.k_2(MessengerUploadWorker.class);
        Set tags = (Set) builder.q;
        // Only lease and media are put into the worker's input data.
        xe.e_2[] pairs = {new xe.e_2("lease", lease), new xe.e_2("media", media)};
        x6.x_2 dataBuilder = new x6.x_2();
        for (int index = 0; index < 2; index++) {
            xe.e_2 pair = pairs[index];
            dataBuilder.b(pair.o, (String) pair.n);
        }
        x6.h_2 inputData = dataBuilder.a();
        ((g7.q_2) builder.p).e = inputData;
        x6.d_2 constraints = new x6.d_2(new h7.h_2(null), 2, false, false, false, false, -1L, -1L, ye.j_2.r0(new LinkedHashSet()));
        ((g7.q_2) builder.p).j = constraints;
        builder.i(10L);
        // For lease "abc" this tag is "messenger-upload-abc", shared by every request for that
        // lease whatever the media.
        tags.add("messenger-upload-".concat(lease));
        tags.add(ReminderUploadHelpers.fileTransferKey(uniqueWorkName));
        x6.t_2 workRequest = builder.b();
        callTransport.operation = SyncOperation.SCHEDULE_ENQUEUE;
        // Either flag selects policy 4 over 2. The get() on the enqueue result below makes this
        // method wait for it, and an exception there skips the state edit that follows.
        boolean releasePending = replaceExisting || messageChannel.readState().optBoolean("release_pending");
        ((p1.l_2) messengerUploadManager.d(uniqueWorkName, releasePending ? 4 : 2, workRequest).a).get();
        if (releasePending) {
            messageChannel.updateState(new QueueStateEditor(4));
        }
        // Statuses are read by unique name, and that list can hold requests other than the one
        // just built, so the matching below does not assume the new id is present.
        callTransport.operation = SyncOperation.SCHEDULE_LOOKUP;
        WorkDatabase workDatabase = messengerUploadManager.c;
        g7.i taskExecutor = messengerUploadManager.d;
        h7.k_2 statusQuery = new h7.k_2(uniqueWorkName, 1);
        d6.a0_2 serialExecutor = (d6.a0_2) taskExecutor.n;
        List list = (List) com.bumptech.glide.d_2.o(serialExecutor, "loadStatusFuture", new d7.a_2(statusQuery, workDatabase)).o.get();
        // Prefer the request just enqueued, then any unfinished one, then the first entry.
        Iterator it = list.iterator();
        Object match;
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            Object next = it.next();
            if (((x6.z_2) next).a.equals(workRequest.a)) {
                match = next;
                break;
            }
        }
        x6.z_2 matchingInfo = (x6.z_2) match;
        if (matchingInfo != null) {
            return matchingInfo.a;
        }
        Object unfinished = null;
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            Object next2 = it2.next();
            if (!s7.a_2.a(((x6.z_2) next2).l)) {
                unfinished = next2;
                break;
            }
        }
        x6.z_2 unfinishedInfo = (x6.z_2) unfinished;
        if (unfinishedInfo != null) {
            return unfinishedInfo.a;
        }
        // Reached only when no entry had the new id and none passed the unfinished check; the
        // first entry's id is then returned.
        return ((x6.z_2) ye.j_2.b0(list)).a;
    }

    public static void sendNativeAttachments(Context context, final je.o call, final Callback result) {
        // Below API 26 the result gets an "unsupported" error, and no hold is started and no task
        // queued.
        if (Build.VERSION.SDK_INT < 26) {
            result.error("unsupported", "Native attachments require Android 8 or newer", null);
            return;
        }
        // A random UUID per call keeps each batch's hold tag distinct.
        final String batchTag = "messenger-batch-" + UUID.randomUUID();
        // Whether the hold actually started is passed to UploadRunnable, together with the tag
        // needed to stop it.
        final boolean holdStarted = ReminderUploadHelpers.startTransferHold(context, batchTag);
        executor.execute(new UploadRunnable(call, context, holdStarted, batchTag, result));
    }

    public static final void releaseHold(AtomicBoolean active, Context context, String tag) {
        // getAndSet(false) lets only the first caller that sees true stop the hold; later calls,
        // or a flag that started false, do nothing.
        if (active.getAndSet(false)) {
            ReminderUploadHelpers.stopTransferHold(context, tag);
        }
    }
}
