/*
 * Holds an immutable description of a multipart upload: account and handoff identity, the blob
 * binding, the target entry and version, byte sizes, per-part hashes and optional commit metadata.
 * toJson writes it as a version-1 JSON object whose keys match the three field-name sets. getPart
 * turns a 1-based part number into an UploadRequest slice, and assertCompatible checks that
 * another plan extends this one. Failed checks go through ReminderUploadHelpers.requireTrue.
 */
package app.transfer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.util.range.IntProgression;
import app.util.range.IntProgressionIterator;
import app.util.range.IntRange;
import kotlin.jvm.internal.Intrinsics;
import collections.ArrayUtils;
import collections.CollectionUtils;
import models.CommitMetadata;
import org.json.JSONArray;
import org.json.JSONObject;
import uploads.UploadRequest;

public final class CloudUploadPlan {
    /**
     * These are the top-level keys toJson writes; the two sets below list the keys of its nested
     * binding and commit objects.
     */
    public static final Set planFieldNames = ArrayUtils.toSet(
            new String[]{"v", "account_lease", "handoff_id", "binding", "entry_id", "space_id",
                    "expected_version", "clear_bytes", "split_payload", "preparation_complete",
                    "part_hashes", "commit"});
    public static final Set bindingFieldNames = ArrayUtils.toSet(
            new String[]{"operation_id", "session_id", "blob_id", "content_version", "cipher_bytes",
                    "part_bytes"});
    public static final Set metadataFieldNames = ArrayUtils.toSet(
            new String[]{"name_enc", "crypto_enc", "parent_id", "repository_id", "space_key_epoch"});

    public final String accountLease;
    public final String handoffId;
    public final String operationId;
    public final String sessionId;
    public final String blobId;
    public final String contentVersion;
    public final long cipherBytes;
    public final long partBytes;
    public final String entryId;
    public final String spaceId;
    public final long expectedVersion;
    public final long clearBytes;
    public final boolean splitPayload;
    public final boolean preparationComplete;
    public final List partHashes;
    public final int partCount;
    public final CommitMetadata commitInfo;

    public CloudUploadPlan(String accountLease, String handoffId, String operationId, String sessionId,
            String blobId, String contentVersion, long cipherBytes, long partBytes, String entryId,
            String spaceId, long expectedVersion, long clearBytes, boolean splitPayload,
            boolean preparationComplete, ArrayList partHashes, CommitMetadata commitInfo) {
        this.accountLease = accountLease;
        this.handoffId = handoffId;
        this.operationId = operationId;
        this.sessionId = sessionId;
        this.blobId = blobId;
        this.contentVersion = contentVersion;
        this.cipherBytes = cipherBytes;
        this.partBytes = partBytes;
        this.entryId = entryId;
        this.spaceId = spaceId;
        this.expectedVersion = expectedVersion;
        this.clearBytes = clearBytes;
        this.splitPayload = splitPayload;
        this.preparationComplete = preparationComplete;
        this.commitInfo = commitInfo;
        // Callers get an unmodifiable list whose size is not tied to partCount; getPart is bounded
        // by this list, and toString prints both numbers.
        this.partHashes = Collections.unmodifiableList(CollectionUtils.toList(partHashes));
        // Ceiling division: cipherBytes 10 and partBytes 4 give (10 + 3) / 4 = 3 parts. A
        // partBytes of zero throws ArithmeticException.
        this.partCount = (int) ((cipherBytes + partBytes - 1) / partBytes);
    }

    public final boolean isCommitReady() {
        // A commit needs both finished preparation and commit metadata.
        return this.preparationComplete && this.commitInfo != null;
    }

    public final JSONObject toJson() {
        try {
            JSONObject binding = new JSONObject()
                    .put("operation_id", this.operationId)
                    .put("session_id", this.sessionId)
                    .put("blob_id", this.blobId)
                    .put("content_version", this.contentVersion)
                    .put("cipher_bytes", this.cipherBytes)
                    .put("part_bytes", this.partBytes);
            JSONObject plan = new JSONObject()
                    .put("v", 1)
                    .put("account_lease", this.accountLease)
                    .put("handoff_id", this.handoffId)
                    .put("binding", binding)
                    .put("entry_id", this.entryId)
                    .put("space_id", this.spaceId)
                    .put("expected_version", this.expectedVersion)
                    .put("clear_bytes", this.clearBytes)
                    .put("split_payload", this.splitPayload)
                    .put("preparation_complete", this.preparationComplete)
                    .put("part_hashes", new JSONArray(this.partHashes));
            CommitMetadata commitInfo = this.commitInfo;
            // A missing commit, parentId or repositoryId is written as JSON null, so the key is
            // still present.
            return plan.put("commit", commitInfo != null
                    ? new JSONObject()
                            .put("name_enc", commitInfo.nameEnc)
                            .put("crypto_enc", commitInfo.cryptoEnc)
                            .put("parent_id", commitInfo.parentId != null ? commitInfo.parentId : JSONObject.NULL)
                            .put("repository_id", commitInfo.repositoryId != null ? commitInfo.repositoryId : JSONObject.NULL)
                            .put("space_key_epoch", commitInfo.keyEpoch)
                    : JSONObject.NULL);
        } catch (Throwable thrown) {
            // Checked exceptions from JSONObject.put leave this method unchecked.
            throw sneakyThrow(thrown);
        }
    }

    public final UploadRequest getPart(int part) {
        // Parts are numbered from 1 up to the number of known hashes; any other number fails
        // requireTrue.
        ReminderUploadHelpers.requireTrue(part >= 1 && part <= this.partHashes.size());
        // (part - 1L) keeps the multiplication in long, so large offsets don't overflow int.
        long partOffset = (part - 1L) * this.partBytes;
        // Split payloads store each part as its own source read from offset 0; otherwise each part
        // is a slice of one "payload" source. With partBytes 4 and cipherBytes 10, part 3 has
        // length min(4, 2) = 2, named "payload" at offset 8 or "part-3" at offset 0.
        long sourceOffset = this.splitPayload ? 0 : partOffset;
        long partSize = Math.min(this.partBytes, this.cipherBytes - partOffset);
        String partHash = (String) this.partHashes.get(part - 1);
        String sourceName = this.splitPayload ? "part-" + part : "payload";
        partHash.getClass();
        UploadRequest request = new UploadRequest();
        request.name = sourceName;
        request.offset = sourceOffset;
        request.length = partSize;
        request.hash = partHash;
        return request;
    }

    /**
     * Passes only when plan can be a later state of this one. Every scalar field must be equal,
     * and preparation must not go from complete back to incomplete. This plan's hashes must be a
     * prefix of plan's, and this plan's commit metadata, if any, must match exactly. The check is
     * one-way: hashes [a, b] accept [a, b, c], but not the reverse.
     */
    public final void assertCompatible(CloudUploadPlan plan) {
        plan.getClass();
        List otherHashes = plan.partHashes;
        boolean compatible = false;
        if (this.accountLease.equals(plan.accountLease)
                && this.handoffId.equals(plan.handoffId)
                && this.operationId.equals(plan.operationId)
                && this.sessionId.equals(plan.sessionId)
                && this.blobId.equals(plan.blobId)
                && this.contentVersion.equals(plan.contentVersion)
                && this.cipherBytes == plan.cipherBytes
                && this.partBytes == plan.partBytes
                && this.entryId.equals(plan.entryId)
                && this.spaceId.equals(plan.spaceId)
                && this.expectedVersion == plan.expectedVersion
                && this.clearBytes == plan.clearBytes
                && this.splitPayload == plan.splitPayload
                && (!this.preparationComplete || plan.preparationComplete)) {
            List hashes = this.partHashes;
            if (hashes.size() <= otherHashes.size()) {
                // For an empty hash list the range 0..-1 yields nothing, so only the commit check
                // remains.
                IntProgression indices = new IntRange(0, hashes.size() - 1, 1);
                // Every known part hash must match the other plan's hash at the same index.
                if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                    Iterator iterator = indices.iterator();
                    while (true) {
                        IntProgressionIterator rangeIterator = (IntProgressionIterator) iterator;
                        if (!rangeIterator.pending) {
                            break;
                        }
                        int index = rangeIterator.nextInt();
                        if (!Intrinsics.areEqual(hashes.get(index), otherHashes.get(index))) {
                            // A mismatch fails at once, since compatible is still false here.
                            ReminderUploadHelpers.requireTrue(compatible);
                            return;
                        }
                    }
                }
                CommitMetadata commitInfo = this.commitInfo;
                if (commitInfo != null) {
                    CommitMetadata otherCommit = plan.commitInfo;
                    if (otherCommit != null
                            && commitInfo.nameEnc.equals(otherCommit.nameEnc)
                            && commitInfo.cryptoEnc.equals(otherCommit.cryptoEnc)
                            && Intrinsics.areEqual(commitInfo.parentId, otherCommit.parentId)
                            && Intrinsics.areEqual(commitInfo.repositoryId, otherCommit.repositoryId)
                            && commitInfo.keyEpoch == otherCommit.keyEpoch) {
                        compatible = true;
                    }
                } else {
                    // Without commit metadata of its own, this plan accepts whatever commit plan
                    // carries.
                    compatible = true;
                }
            }
        }
        ReminderUploadHelpers.requireTrue(compatible);
    }

    @Override
    public final String toString() {
        // Shows known hashes over the computed part count, for example "parts=2/3".
        return "CloudUploadNativePlan(parts=" + this.partHashes.size() + "/" + this.partCount + ")";
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
