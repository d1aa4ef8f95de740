/*
 * Runs one pass of a cloud upload. It commits the upload with a new scheduling callback, then
 * walks the scheduled actions in order. A part action runs through PartUploadTask; any other kind
 * goes through request, whose parsed reply becomes the journal change passed to enqueueAction.
 * Failures that must end the run are rethrown unchecked. Any other failure queues a BackoffRetry
 * for that action and ends the pass early.
 */
package app.async;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.call.dispatch.DispatchCallable;
import app.callback.ActionCallback;
import app.camera2.TokenBinding;
import app.media.HttpTransport;
import app.transfer.AttachmentHttpException;
import app.transfer.BackoffRetry;
import app.transfer.CallSpec;
import app.transfer.CallStateAction;
import app.transfer.CloudUploadAccess;
import app.transfer.CloudUploadException;
import app.transfer.PartUploadTask;
import app.transfer.ResponseParser;
import app.transfer.ResumableUpload;
import app.transfer.ShareAction;
import app.transfer.UploadError;
import app.transfer.UploadPhase;
import app.transfer.UploadStep;
import bridge.MessageChannel;
import callbacks.BinaryFunction;
import callbacks.UnaryFunction;
import refs.LeaseHolder;

/**
 * Kind 26 is the step of a cloud upload run (TokenBinding.advance): it schedules the next actions
 * and runs each queued one, a part upload from its own task and a reconcile, complete or abort as
 * a request whose checked reply the journal takes; true when one ran, so more work may remain. A
 * failed action is dropped with a backoff.
 */
public final class AsyncStep implements UnaryFunction {
    /** Where an action's request goes, under the origin; the action's kind is appended. */
    public static final String ACTION_PATH = "/cloud/upload/";
    public final int kind;

    public AsyncStep(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        TokenBinding binding = (TokenBinding) value;
        ResumableUpload upload = (ResumableUpload) binding.upload;
        // commit receives this callback's c method, and the actions it schedules come back as the
        // spec's headers list.
        ActionCallback schedule = new ActionCallback(new LeaseHolder(), 8, upload);
        CallSpec spec = upload.commit(null, schedule::c);
        // Taken once, so every part task in this pass gets the same start time.
        long started = System.nanoTime();
        boolean ran = false;
        for (ShareAction action : (List<ShareAction>) spec.headers) {
            // The action counts as current only while the journal still holds it pending.
            DispatchCallable current = new DispatchCallable(binding, 9, action);
            try {
                if (action.kind == UploadPhase.part) {
                    new PartUploadTask(binding, spec.origin, action, started).invoke(null, current);
                } else {
                    upload.enqueueAction(action.id, action.kind, request(binding, spec, action, current));
                }
            } catch (Exception failure) {
                // A stopped run, a revoked access or an action no longer current ends the run.
                if (failure instanceof CancellationException || (failure instanceof InterruptedIOException
                        && !(failure instanceof SocketTimeoutException))
                        || (failure instanceof CloudUploadException
                        && ((CloudUploadException) failure).reason == UploadError.unauthorized)) {
                    // A SocketTimeoutException is also an InterruptedIOException, but it is
                    // excluded here, so a timeout takes the backoff path. sneakyThrow lets checked
                    // failures leave unwrapped.
                    throw sneakyThrow(failure);
                }
                // retryable sets the BackoffRetry flag. Returning true stops the loop, so the
                // actions after a failed one are not visited in this pass.
                upload.enqueueAction(action.id, action.kind, new BackoffRetry(upload, retryable(failure))::h);
                return true;
            }
            ran = true;
        }
        // False only when the spec listed no actions, because every visited action either sets ran
        // or returns early.
        return ran;
    }

    /** Posts the action's request and gives the change its checked reply makes to the journal. */
    private static BinaryFunction request(TokenBinding binding, CallSpec spec, ShareAction action,
            DispatchCallable current) throws JSONException {
        CloudUploadAccess access = (CloudUploadAccess) binding.access;
        JSONObject body = MessageChannel.toJson(spec.origin);
        // The body starts as spec.origin in JSON. Complete adds the parts in map order; for
        // example, params {1:"e1"} gives parts [{number:1, etag:"e1"}].
        if (action.kind == UploadPhase.complete) {
            JSONArray parts = new JSONArray();
            for (Map.Entry<?, ?> part : ((Map<?, ?>) spec.params).entrySet()) {
                parts.put(new JSONObject().put("number", part.getKey()).put("etag", part.getValue()));
            }
            body.put("parts", parts);
        }
        k.UploadClient client = new k.UploadClient(access, new HttpTransport(), binding.signal,
                new ie.Checkpoint(current));
        // The path is ACTION_PATH plus the phase name, for example "/cloud/upload/complete".
        // current goes both to the client's checkpoint and to executeAuthorized.
        JSONObject reply = (JSONObject) access.executeAuthorized(access.accountName, current,
                new UploadStep(client, ACTION_PATH + action.kind.name(), body, 2));
        // Each phase parses the reply with its own ResponseParser mode. Reconcile and complete
        // give UploadStep changes 0 and 1; any other phase gives a CallStateAction built from the
        // parsed string.
        if (action.kind == UploadPhase.reconcile) {
            return new UploadStep(null, spec.origin, new ResponseParser(null, spec.origin, 2).c(reply), 0);
        }
        if (action.kind == UploadPhase.complete) {
            return new UploadStep(null, spec.origin, new ResponseParser(null, spec.origin, 0).c(reply), 1);
        }
        return new CallStateAction((String) new ResponseParser(null, spec.origin, 1).c(reply),
                (ResumableUpload) binding.upload, 1);
    }

    /** As the part transport: 408, 409, 425, 429 and 5xx, a failed connection, or a retryable upload failure. */
    private static boolean retryable(Exception failure) {
        // For example, 503 is retryable and 404 is not. A JSONException is neither a
        // CloudUploadException nor an IOException, so it is not retryable.
        if (failure instanceof AttachmentHttpException) {
            int status = ((AttachmentHttpException) failure).status;
            return status == 408 || status == 409 || status == 425 || status == 429 || (500 <= status && status < 600);
        }
        return failure instanceof CloudUploadException ? ((CloudUploadException) failure).retryable
                : failure instanceof IOException;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
