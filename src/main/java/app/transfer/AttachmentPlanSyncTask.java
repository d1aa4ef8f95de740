/*
 * Prepares or re-checks the journal entry for one attachment upload plan, then optionally pauses a
 * run that is still in progress. invoke opens the upload queue for the plan's lease and requires
 * the lease id to be a UUID. It registers an account path as the run root and saves a copy of the
 * plan rooted at that path. If a run already exists, the saved plan must match field for field;
 * otherwise a fresh progress record is created. Before each step, invoke writes that step's stage
 * to state.operation, so the last value left there names the step that was running if an exception
 * escapes.
 */
package app.transfer;

import android.content.Context;

import app.messaging.MessageChannel;
import app.payload.RawPayload;
import app.storage.ResourceLocator;
import transport.CallTransport;

import io.polymorph.polymorph.MessengerUploadWorker;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class AttachmentPlanSyncTask implements callbacks.BinaryFunction {
    public final CallTransport state;
    public final Context context;
    public final MediaUploadLease plan;
    public final pf.n_2 flag;
    public final boolean outboxReady;
    public final boolean resume;

    public AttachmentPlanSyncTask(CallTransport state, Context context, MediaUploadLease plan, pf.n_2 flag,
            boolean outboxReady, boolean resume) {
        this.state = state;
        this.context = context;
        this.plan = plan;
        this.flag = flag;
        this.outboxReady = outboxReady;
        this.resume = resume;
    }

    /**
     * The lease argument is unused beyond its cast, and client is called back between stages.
     * Returns Unit on every normal path, including the early return when no pause is needed.
     */
    @Override
    public final Object invoke(Object lease, Object client) {
        try {
            String str = (String)lease;
            of.a_2 accountCheck = (of.a_2)client;
            this.state.operation = SyncOperation.JOURNAL_OPEN;
            ConcurrentHashMap uploads = MessengerUploadWorker.activeUploads;
            MediaUploadLease uploadLease = this.plan;
            String leaseId = uploadLease.lease;
            String mediaId = uploadLease.mediaId;
            JournalStore journal = ReminderUploadHelpers.openUploadQueue(this.context, leaseId);
            this.state.operation = SyncOperation.JOURNAL_ACTIVATE;
            // The queue is opened before this check, so a lease id that is not a UUID fails only
            // after openUploadQueue has run for it.
            ReminderUploadHelpers.requireOrFail(ReminderUploadHelpers.isUuid(leaseId), FailureReason.INVALID);
            journal.withDirectoryLock(new StorageTask(journal, leaseId, 0));
            this.state.operation = SyncOperation.PAYLOAD_VALIDATE;
            String filesRoot = ResourceLocator.filesRoot(this.context);
            Path accounts = new File(filesRoot, "accounts").toPath();
            String root = uploadLease.root;
            // payload.account, read below as a Path, becomes the run root: it is registered with
            // the journal and written into the rooted plan.
            RawPayload payload = new RawPayload(root, accounts);
            this.state.operation = SyncOperation.ROOT_REGISTER;
            journal.setRunState(leaseId, ((Path)payload.account).toString());
            this.state.operation = SyncOperation.ACCOUNT_RECHECK;
            accountCheck.a();
            MessageChannel channel = new MessageChannel(journal, leaseId, mediaId);
            this.state.operation = SyncOperation.PLAN_PERSIST;
            if(!leaseId.equals(leaseId) || !mediaId.equals(mediaId)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            if(!root.equals(root)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            Object companion = MediaUploadLease.ALLOWED_RESERVE_KEYS;
            // The plan JSON is copied, with its "root" replaced by the account path, so the stored
            // plan carries that path rather than uploadLease.root.
            JSONObject rootedJson = new JSONObject(uploadLease.json.toString()).put("root", ((Path)payload.account).toString());
            MediaUploadLease rootedLease = new MediaUploadLease(Objects.requireNonNull(rootedJson));
            CloudUploadJournalRecord record = journal.getRunState(leaseId, mediaId);
            boolean releasePending = true;
            if(record != null) {
                // The existing record's payload bytes are zero-filled straight away; this branch
                // goes on to use only the channel's view of the run.
                byte[] recordBytes = record.payload;
                Arrays.fill(recordBytes, 0, recordBytes.length, (byte) 0);
                MediaUploadLease current = channel.currentLease();
                // Nine values must match between the saved plan and the rooted one: lease, media,
                // outbox and attachment ids, access key, root, original, thumb and the reserve's
                // idempotency_key. A difference in any of them aborts with "Attachment plan
                // changed".
                if(!kotlin.jvm.internal.Intrinsics.areEqual(current.lease, rootedLease.lease) || !kotlin.jvm.internal.Intrinsics.areEqual(current.mediaId, rootedLease.mediaId) || !kotlin.jvm.internal.Intrinsics.areEqual(current.outboxId, rootedLease.outboxId) || !kotlin.jvm.internal.Intrinsics.areEqual(current.attachmentId, rootedLease.attachmentId) || !kotlin.jvm.internal.Intrinsics.areEqual(current.accessKey, rootedLease.accessKey) || !kotlin.jvm.internal.Intrinsics.areEqual(current.root, rootedLease.root) || !kotlin.jvm.internal.Intrinsics.areEqual(current.original, rootedLease.original) || !kotlin.jvm.internal.Intrinsics.areEqual(current.thumb, rootedLease.thumb) || !kotlin.jvm.internal.Intrinsics.areEqual(current.getReserve().getString("idempotency_key"), rootedLease.getReserve().getString("idempotency_key"))) {
                    throw new IllegalArgumentException("Attachment plan changed");
                }
                // A missing outbox_ready counts as true, so mutation 7 is applied only when this
                // call is outboxReady and the record explicitly says false. In that case
                // releasePending stays true.
                if(this.outboxReady && !channel.progressJson().optBoolean("outbox_ready", true)) {
                    channel.applyMutation(new ValueMapper(7));
                }
                else if(!this.outboxReady || channel.hasStage("done") || !channel.progressJson().optBoolean("release_pending")) {
                    releasePending = false;
                }
            }
            else {
                // For a new run, a checkpoint is taken for the original and, when the plan has
                // one, for the thumb.
                JSONObject snapshots = new JSONObject().put("original", payload.readCheckpoint(uploadLease.original));
                if(uploadLease.thumb != null) {
                    snapshots.put("thumb", payload.readCheckpoint(uploadLease.thumb));
                }
                // The first progress document is version 1. It holds the rooted plan, the
                // snapshots, paused=false, an empty stages object and this call's outboxReady.
                String progress = new JSONObject().put("v", 1).put("plan", new JSONObject(rootedLease.json.toString())).put("snapshots", snapshots).put("paused", false).put("stages", new JSONObject()).put("outbox_ready", this.outboxReady).toString();
                byte[] bytes = progress.getBytes(kotlin.text.Charsets.UTF_8);
                byte[] created = journal.createRun(leaseId, mediaId, 0L, bytes).payload;
                Arrays.fill(created, 0, created.length, (byte) 0);
                // A newly created run never reports releasePending.
                releasePending = false;
            }
            // The result is written through the flag passed at construction, so the caller can
            // read it after invoke returns.
            this.flag.n = releasePending;
            this.state.operation = SyncOperation.ACCOUNT_RECHECK;
            accountCheck.a();
            this.state.operation = SyncOperation.RESUME_INSPECT;
            // Nothing more is done unless resume was requested and the run is neither done nor
            // synced.
            if(!this.resume || channel.hasStage("done") || channel.isSynced()) {
                return kotlin.Unit.INSTANCE;
            }
            this.state.operation = SyncOperation.RESUME_PAUSE;
            // The running upload is cancelled first and the account is checked again; only then is
            // mutation 6 committed to the channel.
            ReminderUploadHelpers.cancelAttachmentUpload(this.context, leaseId, mediaId);
            this.state.operation = SyncOperation.ACCOUNT_RECHECK;
            accountCheck.a();
            this.state.operation = SyncOperation.RESUME_COMMIT;
            channel.applyMutation(new ValueMapper(6));
            return kotlin.Unit.INSTANCE;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
