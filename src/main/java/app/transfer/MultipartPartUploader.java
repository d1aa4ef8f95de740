/*
 * Performs one step of a cloud upload in one of two modes, chosen by the constructor and stored in
 * mode. Mode 0 uploads a multipart part: it checks for cancellation, posts the bytes for the
 * upload id, maps non-200 statuses to CloudUploadException kinds, and passes the parsed JSON reply
 * to a callback. Mode 1 finishes a messenger upload: if its active marker file and journal run
 * state exist, it wipes the payload, checks the lease, cancels the attachment upload, and runs a
 * WakeTask under the journal's exclusive lock. The generic fields hold different types in each
 * mode.
 */
package app.transfer;

import android.content.Context;

import app.cache.EnumParsers;
import app.camera.LazyProvider;
import app.crypto.mac.KeyProtoHandler;
import app.media.CameraValidator;
import callbacks.BinaryFunction;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import ie.MessageChannel;
import io.polymorph.polymorph.MessengerUploadWorker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.Serializable;
import java.net.URI;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class MultipartPartUploader implements BinaryFunction {
    public final int mode;
    /**
     * In mode 0 the generic fields hold the TransferState, an is-active supplier, a
     * MessageChannel, the part bytes and a response callback. In mode 1 they hold the Context,
     * part name, outbox id, attachment id and checksum.
     */
    public final Object context;
    public final Object partName;
    public final String uploadId;
    public final Object expectedDigest;
    public final Object expectedChecksum;
    public final Serializable expectedSize;

    public MultipartPartUploader(Context context, String uploadId, String partName, String expectedDigest, String expectedSize, String expectedChecksum) {
        this.mode = 1;
        this.context = context;
        this.uploadId = uploadId;
        this.partName = partName;
        this.expectedDigest = expectedDigest;
        this.expectedSize = expectedSize;
        this.expectedChecksum = expectedChecksum;
    }

    @Override // callbacks.BinaryFunction
    public final Object invoke(Object first, Object second) {
        try {
            int mode = this.mode;
            boolean result = true;
            String uploadId = this.uploadId;
            Object contextValue = this.context;
            Object partValue = this.partName;
            Object digestValue = this.expectedDigest;
            Serializable sizeValue = this.expectedSize;
            Object checksumValue = this.expectedChecksum;
            switch (mode) {
                case 0: {
                    TransferState transferState = (TransferState) contextValue;
                    ValueSupplier isActive = (ValueSupplier) partValue;
                    MessageChannel messageChannel = (MessageChannel) digestValue;
                    byte[] partBytes = (byte[]) sizeValue;
                    UnaryFunction onResponse = (UnaryFunction) checksumValue;
                    String partKey = (String) first;
                    ValueSupplier checkpoint = (ValueSupplier) second;
                    // getClass() only forces a NullPointerException when an argument is null.
                    partKey.getClass();
                    checkpoint.getClass();
                    // Cancellation is checked, and the checkpoint run, both before and after the
                    // network call, so a cancel that arrives during the post is noticed before the
                    // reply is used.
                    transferState.checkCanceled();
                    checkpoint.invoke();
                    // If the is-active supplier returns false, the part ends as canceled before
                    // any request is sent.
                    if (!((Boolean) isActive.invoke()).booleanValue()) {
                        throw new CloudUploadException(UploadError.canceled, null, false, null, null, null, null, 126);
                    }
                    LazyProvider response = ((CameraValidator) messageChannel.validator)
                            .postMultipart(new URI(io.flutter.view.g.m(((CloudUploadAccess) messageChannel.access).folderPath, "/v1/cloud/multipart/", uploadId)), partKey, partBytes,
                            transferState);
                    checkpoint.invoke();
                    transferState.checkCanceled();
                    int statusCode = response.statusCode;
                    // Maps statuses as follows: 401 and 403 give unauthorized; 408, 409, 425, 429
                    // and any 5xx give retryable; every other non-200 gives rejected. For example,
                    // 404 is rejected and 503 is retryable.
                    if (statusCode != 200) {
                        if (statusCode == 401 || statusCode == 403) {
                            throw new CloudUploadException(UploadError.unauthorized, null, false, null, null, null, null, 126);
                        }
                        if (statusCode != 408 && statusCode != 409 && statusCode != 425 && statusCode != 429 && (500 > statusCode || statusCode >= 600)) {
                            throw new CloudUploadException(UploadError.rejected, null, false, null, null, null, null, 126);
                        }
                        throw new CloudUploadException(UploadError.retryable, null, false, null, null, null, null, 126);
                    }
                    Set set = CloudUploadPlan.planFieldNames;
                    JSONObject jSONObjectParseJsonObject = ReminderUploadHelpers.parseJsonObject(4194304, (byte[]) response.body);
                    // The reply's "v" field must be exactly 1; any other value passes false to
                    // checkRequirement before the callback is reached.
                    MessageChannel.checkRequirement(ReminderUploadHelpers.requireNonNegativeLong("v", jSONObjectParseJsonObject) != 1L ? false : result);
                    return onResponse.invoke(jSONObjectParseJsonObject);
                }
                default: {
                    Context appContext = (Context) contextValue;
                    String part = (String) partValue;
                    String outboxId = (String) digestValue;
                    String attachmentId = (String) sizeValue;
                    String checksum = (String) checksumValue;
                    String key = (String) first;
                    ValueSupplier checkpoint = (ValueSupplier) second;
                    key.getClass();
                    checkpoint.getClass();
                    // When the active marker under messenger-upload-v1/<uploadId>/active in the
                    // no-backup directory is absent, nothing is done and true is returned.
                    if (new File(appContext.getNoBackupFilesDir(), EnumParsers.concatThreeStrings("messenger-upload-v1/", uploadId, "/active"))
                            .exists()) {
                        ConcurrentHashMap activeUploads = MessengerUploadWorker.activeUploads;
                        JournalStore journalStore = ReminderUploadHelpers.openUploadQueue(appContext, uploadId);
                        MessageChannel channel = new MessageChannel(journalStore, uploadId, part);
                        CloudUploadJournalRecord cloudUploadJournalRecord = journalStore.getRunState(uploadId, part);
                        // With no run state in the journal, the result stays true.
                        if (cloudUploadJournalRecord != null) {
                            // Wipes the stored payload bytes once they are no longer needed.
                            byte[] payload = cloudUploadJournalRecord.payload;
                            Arrays.fill(payload, 0, payload.length, (byte) 0);
                            // The payload is wiped before this check, so a channel not yet in the
                            // done status returns false with its payload already zeroed.
                            if (!channel.hasStatus("done")) {
                                result = false;
                            } else {
                                MediaUploadLease mediaUploadLeaseReadLease = channel.readLease();
                                // The lease's outbox id, attachment id and original blob id must
                                // all match the expected values; any mismatch goes to
                                // throwIllegalArgument instead of continuing.
                                if (!Intrinsics.areEqual(mediaUploadLeaseReadLease.outboxId, outboxId) || !Intrinsics.areEqual(mediaUploadLeaseReadLease.attachmentId, attachmentId) || !Intrinsics.areEqual(mediaUploadLeaseReadLease.original.blobId, checksum)) {
                                    KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                                    return null;
                                }
                                // The attachment upload is canceled and the checkpoint run first;
                                // then the WakeTask runs under runExclusive for this upload and
                                // part, and its Boolean becomes the return value.
                                ReminderUploadHelpers.cancelAttachmentUpload(appContext, uploadId, part);
                                checkpoint.invoke();
                                result = (Boolean) journalStore.runExclusive(uploadId, part, new WakeTask(checkpoint, channel, outboxId, attachmentId, checksum));
                            }
                        }
                    }
                    return result;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves invoke unchanged and without wrapping, even
            // though BinaryFunction declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    public MultipartPartUploader(TransferState transferState, ValueSupplier valueSupplier, MessageChannel messageChannel, String uploadId, byte[] partBytes, UnaryFunction unaryFunction) {
        this.mode = 0;
        this.context = transferState;
        this.partName = valueSupplier;
        this.expectedDigest = messageChannel;
        this.uploadId = uploadId;
        this.expectedSize = partBytes;
        this.expectedChecksum = unaryFunction;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
