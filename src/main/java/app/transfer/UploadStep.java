/*
 * Holds four kinds of two-argument callback, each using up to three captured objects, selected by
 * kind. Kind 0 replaces a task's confirmed part map from a list of remote parts, and kind 1
 * accepts a commit receipt. Kind 2 posts a JSON document to the account's folder and decodes the
 * response. Kinds 3 and above hand a loaded caller image to the audio controller if the request
 * that loaded it is still current. Kinds 0 and 1 first check the plan against the task's request,
 * and on success they clear the pause flag and start time.
 */
package app.transfer;

import android.graphics.Bitmap;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import callbacks.BinaryFunction;
import callbacks.ValueSupplier;
import org.json.JSONObject;

public final class UploadStep implements BinaryFunction {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public UploadStep(Object p1, Object p2, Object p3, int kind) {
        this.kind = kind;
        this.first = p1;
        this.second = p2;
        this.third = p3;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        try {
            switch (this.kind) {
                case 0: {
                    CloudUploadPlan batch = (CloudUploadPlan) this.second;
                    List confirmations = (List) this.third;
                    TaskState groupTask = (TaskState) p1;
                    batch.assertCompatible(groupTask.request);
                    Map result = new LinkedHashMap<>();
                    // There may be no more confirmations than the request has part hashes.
                    PreviewKeyHandler.checkValid(confirmations.size() <= groupTask.request.partHashes.size());
                    for (RemotePart confirmation : (List<RemotePart>) confirmations) {
                        int index = confirmation.number;
                        String url = confirmation.etag;
                        // Each confirmation must match its part's byte length, carry a valid
                        // quoted etag, and use a part number not already seen. For example, two
                        // confirmations both numbered 2 fail on the second one.
                        PreviewKeyHandler.checkValid(groupTask.request.getPart(index).length == confirmation.bytes && PreviewKeyHandler.isValidQuotedString(url) && !result.containsKey(index));
                        result.put(index, url);
                    }
                    // The map is built in full first, and listeners is then replaced, not merged,
                    // so earlier entries for parts missing from this list are dropped.
                    groupTask.listeners.clear();
                    groupTask.listeners.putAll(result);
                    groupTask.enabled = false;
                    groupTask.paused = false;
                    groupTask.startTime = 0L;
                    return kotlin.Unit.INSTANCE;
                }
                case 1: {
                    CloudUploadPlan batch2 = (CloudUploadPlan) this.second;
                    Receipt confirmation2 = (Receipt) this.third;
                    TaskState groupTask2 = (TaskState) p1;
                    batch2.assertCompatible(groupTask2.request);
                    // The receipt must be exactly one version ahead of the expected one and have a
                    // positive change sequence; for example, expectedVersion 7 accepts only
                    // entryVersion 8. The Long.MAX_VALUE check keeps expectedVersion + 1 from
                    // overflowing.
                    if (groupTask2.request.isCommitReady() && groupTask2.request.expectedVersion < Long.MAX_VALUE && confirmation2.entryVersion == groupTask2.request.expectedVersion + 1L && confirmation2.changeSeq > 0L) {
                        groupTask2.result = confirmation2;
                        groupTask2.paused = false;
                        groupTask2.retryCount = 0;
                        groupTask2.startTime = 0L;
                        return kotlin.Unit.INSTANCE;
                    }
                    // Any mismatch rejects the receipt before any field of the task is written.
                    throw new ShareException(FailureReason.INVALID);
                }
                case 2: {
                    k.UploadClient provider = (k.UploadClient) this.first;
                    String chunkId = (String) this.second;
                    JSONObject json = (JSONObject) this.third;
                    String token = (String) p1;
                    ValueSupplier onBeforePost = (ValueSupplier) p2;
                    // p2 is called before the post and again after it. The checkpoint and the
                    // transfer state are also checked after the post returns, so a cancel during
                    // the request stops the step before its response is used.
                    onBeforePost.invoke();
                    ie.Checkpoint checkpoint = (ie.Checkpoint) provider.checkpoint;
                    checkpoint.check();
                    app.media.HttpTransport transport = (app.media.HttpTransport) provider.transport;
                    // The target is the account's folderPath with chunkId appended as it is; no
                    // separator is added between them.
                    URI build = new URI(((CloudUploadAccess) provider.account).folderPath.concat(chunkId));
                    String jSONObject = json.toString();
                    byte[] jsonDocument = jSONObject.getBytes(kotlin.text.Charsets.UTF_8);
                    TransferState state = (TransferState) provider.transferState;
                    app.camera.HttpResponse completion = transport.post(build, token, jsonDocument, state);
                    onBeforePost.invoke();
                    state.checkCanceled();
                    checkpoint.check();
                    int status = completion.status;
                    // Any status outside 200 to 299 fails with its code; for example, 204 passes,
                    // while 304 or 409 throws.
                    if (200 > status || status >= 300) {
                        throw new AttachmentHttpException(status);
                    }
                    Set knownKeys = CloudUploadPlan.planFieldNames;
                    // The response body is decoded with a 4 MiB limit, the same size as the cap on
                    // incoming batches.
                    return ReminderUploadHelpers.decodeLimited(4194304, (byte[]) completion.body);
                }
                case 3: {
                    app.call2.CallSession active = (app.call2.CallSession) this.first;
                    app.call2.PhotoRequest request = (app.call2.PhotoRequest) this.second;
                    CallAudioController responseManager = (CallAudioController) this.third;
                    app.call2.CallerPresentation callerInfo = (app.call2.CallerPresentation) p1;
                    Bitmap bm = (Bitmap) p2;
                    // Only deliver the image if it still belongs to the current, live call
                    if (app.call2.CallRegistry.current == active && !active.closed && !active.stale && active.photoRequest == request) {
                        responseManager.onImageLoaded(callerInfo, bm);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                default: {
                    app.call2.CallSession active2 = (app.call2.CallSession) this.first;
                    app.call2.IconRequest request2 = (app.call2.IconRequest) this.second;
                    CallAudioController responseManager2 = (CallAudioController) this.third;
                    app.call2.CallerPresentation callerInfo2 = (app.call2.CallerPresentation) p1;
                    Bitmap bm2 = (Bitmap) p2;
                    // Same guard as the photo branch, but compared by identity against the
                    // session's iconRequest.
                    if (app.call2.CallRegistry.current == active2 && !active2.closed && !active2.stale && active2.iconRequest == request2) {
                        responseManager2.onImageLoaded(callerInfo2, bm2);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
