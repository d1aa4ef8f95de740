/*
 * Checks one upload part against its recorded size and SHA-256 hash, then streams the same byte
 * range to a signed part ticket and records the returned call in the resumable-upload journal.
 * invoke resolves the part file under the account's journal directory and hashes it through a
 * FileChannel. It then hands that channel to a RangeCopier that feeds CallTransport.upload. A
 * StepCheckAction built from the supplied status runs before the part lookup and before every
 * hashed buffer, and a second one is passed to the upload. Timing lines go to session.tracker
 * before and after the upload.
 */
package app.transfer;

import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.callback.ActionCallback;
import bridge.MessageChannel;
import callbacks.BinaryFunction;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import kotlin.Unit;
import app.call.dispatch.DispatchCallable;
import model.UploadRequest;
import app.cloud.upload.ComponentHolder;
import transport.CallTransport;
import app.camera2.TokenBinding;

/** Verifies one cloud part on disk, uploads it and records the upload in the journal. */
public final class PartUploadTask implements BinaryFunction
{
    public final TokenBinding session;
    public final CloudUploadPlan partState;
    public final ShareAction uploadContext;
    public final long startNanos;

    public PartUploadTask(
            TokenBinding session,
            CloudUploadPlan partState,
            ShareAction uploadContext,
            long startNanos
    )
    {
        this.session = session;
        this.partState = partState;
        this.uploadContext = uploadContext;
        this.startNanos = startNanos;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2)
    {
        try {
            // Only the second argument is read; it must be a ValueSupplier or the cast throws.
            final ValueSupplier status = (ValueSupplier) arg2;
            ComponentHolder holder = (ComponentHolder) session.accounts;
            UnaryFunction emit = (UnaryFunction) session.tracker;
            ShareAction job = uploadContext;
            int number = job.part;
            final StepCheckAction validate = new StepCheckAction(status, session, job, 0);
            final CloudUploadPlan state = partState;
            validate.invoke();
            UploadRequest part = state.getPart(number);
            long offset = part.offset;
            long expected = part.length;
            JournalStore directories = (JournalStore) holder.secondary;
            String identity = state.accountLease;
            ConcurrentHashMap mutation = JournalStore.runLocks;
            // The account lease must pass isUuid before it is used to look up the storage
            // directory name.
            ReminderUploadHelpers.requireOrFail(ReminderUploadHelpers.isUuid(identity), FailureReason.INVALID);
            Path root = holder.resolveSafePath((String) directories.withDirectoryLock(
                new StorageTask(directories, identity, 3)
            ));
            // The operation directory and the part file are each resolved as a child of their
            // parent through PathUtils. The directory is checked with requireDirectory before the
            // part name is applied.
            Path task = PathUtils.resolveChild(state.operationId, root);
            ComponentHolder.requireDirectory(task);
            Path path = PathUtils.resolveChild((String) part.name, task);
            // NOFOLLOW_LINKS makes a symbolic link report its own attributes, so a link standing
            // in for the part file fails the isRegularFile test.
            BasicFileAttributes before = Files.readAttributes(
                path, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS
            );
            // With a split payload each part has its own file of exactly part.length bytes;
            // otherwise one file holds all cipherBytes and the part is a slice of it. For example,
            // cipherBytes 10485760 with offset 4194304 and length 4194304 requires a 10485760-byte
            // file and hashes its middle 4 MiB.
            long committedBytes = state.splitPayload
                ? part.length
                : state.cipherBytes;
            if(!before.isRegularFile() || before.size() != committedBytes) {
                ComponentHolder.throwInvalid();
            }
            FileChannel channel = FileChannel.open(
                path,
                StandardOpenOption.READ,
                LinkOption.NOFOLLOW_LINKS
            );
            RangeCopier body;
            try {
                // The size is checked again on the open channel, since the file may have changed
                // between readAttributes and open.
                if(channel.size() != committedBytes) {
                    ComponentHolder.throwInvalid();
                }
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                ByteBuffer buffer = ByteBuffer.allocate(262144);
                channel.position(offset);
                // The limit keeps each read inside the part: a length of 600000 is read as 262144,
                // 262144 and 75712 bytes, or in more pieces when read returns short counts. A read
                // of 0 or end of file means the file is shorter than offset plus length.
                for(long remaining = expected; remaining > 0;) {
                    validate.invoke();
                    buffer.clear();
                    buffer.limit(
                        (int) Math.min(
                            (long) buffer.capacity(),
                            remaining
                        )
                    );
                    int read = channel.read(buffer);
                    if(read <= 0) {
                        ComponentHolder.throwInvalid();
                    }
                    digest.update(
                        buffer.array(),
                        0,
                        read
                    );
                    remaining -= (long) read;
                }
                // part.hash is Base64. isEqual compares the digests in time independent of where
                // they differ.
                if(!MessageDigest.isEqual(
                    digest.digest(),
                    Base64.getDecoder().decode((String) part.hash)
                )) {
                    ComponentHolder.throwInvalid();
                }
                long start = part.offset;
                FileStabilityCheck stability = new FileStabilityCheck(
                    validate,
                    path,
                    before,
                    channel,
                    committedBytes,
                    holder
                );
                // The channel goes to the RangeCopier together with the stability check, and that
                // check is also run once right here against the attributes captured before
                // hashing.
                body = new RangeCopier(
                    channel,
                    start,
                    part.length,
                    stability
                );
                stability.invoke();
                // Hashing left the position at offset plus length; resetting it makes the upload
                // read the same bytes that were just verified.
                channel.position(offset);
            } catch (Exception e) {
                // Until the channel is handed to body, this catch closes it on failure; after that
                // the try-with-resources on the RangeCopier closes it.
                channel.close();
                throw e;
            }
            try (RangeCopier stream = body) {
                long started = System.nanoTime();
                MessageChannel ticketer = (MessageChannel) session.channel;
                TransferState signer = (TransferState) session.signal;
                int n = number;
                final DispatchCallable emitFailure = new DispatchCallable(session, 9, job);
                UploadRequest ticketRequest = state.getPart(n);
                // The ticket request body is the plan's JSON plus part_number, and UploadUrlParser
                // is built for the same part number and request.
                JSONObject payload = MessageChannel.toJson(state).put(
                    "part_number", n
                );
                CloudUploadPartTicket ticket = (CloudUploadPartTicket)
                    ticketer.requestTicket(
                        "part",
                        state,
                        payload,
                        signer,
                        emitFailure,
                        new UploadUrlParser(ticketer, state, n, ticketRequest)
                    );
                long signed = System.nanoTime();
                // Times are nanosecond differences divided by 1000000 and truncated, so 2999999 ns
                // logs as 2 ms; validate_ms counts from startNanos, which the constructor
                // received.
                emit.invoke(
                    "part_ready number=" + number + " prepared="
                        + state.partHashes.size()
                        + " validate_ms=" + (started - startNanos) / 1000000
                        + " ticket_ms=" + (signed - started) / 1000000
                );
                String call = ((CallTransport) session.transport).upload(
                    ticket,
                    stream,
                    (TransferState) session.signal,
                    new StepCheckAction(status, session, job, 1),
                    new ActionCallback(session, 9, job)
                );
                ResumableUpload journal = (ResumableUpload) session.upload;
                String jobId = job.id;
                // The call string from upload is queued under the job id in the part phase, so the
                // journal entry is added only after upload returns.
                journal.enqueueAction(
                    jobId,
                    UploadPhase.part,
                    new CallStateAction(
                        call,
                        journal,
                        0
                    )
                );
                emit.invoke(
                    "part_uploaded number=" + number
                        + " upload_ms=" + (System.nanoTime() - signed) / 1000000
                );
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // Checked exceptions from the file, digest and transport calls leave invoke unwrapped
            // through sneakyThrow.
            throw sneakyThrow(undeclared);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased at run time, so the original throwable is thrown as is while the
        // compiler sees an unchecked return.
        throw (T) thrown;
    }
}
