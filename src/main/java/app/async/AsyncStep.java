package app.async;

import java.util.List;

import app.call.dispatch.DispatchCallable;
import app.callback.ActionCallback;
import app.camera2.TokenBinding;
import app.transfer.CallSpec;
import app.transfer.PartUploadTask;
import app.transfer.ResumableUpload;
import app.transfer.ShareAction;
import app.transfer.UploadPhase;
import callbacks.UnaryFunction;
import refs.LeaseHolder;

/**
 * Kind 26 is the step of a cloud upload run (TokenBinding.advance): it schedules the next actions
 * and runs each queued part upload from its own task; true when one ran, so more work may remain.
 * Reconcile, complete and abort actions stay queued: no server call for them is named here.
 */
public final class AsyncStep implements UnaryFunction {
    public final int kind;

    public AsyncStep(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        TokenBinding binding = (TokenBinding) value;
        ResumableUpload upload = (ResumableUpload) binding.upload;
        ActionCallback schedule = new ActionCallback(new LeaseHolder(), 8, upload);
        CallSpec spec = upload.commit(null, schedule::c);
        long started = System.nanoTime();
        boolean ran = false;
        for (ShareAction action : (List<ShareAction>) spec.headers) {
            if (action.kind == UploadPhase.part) {
                // The action counts as current only while the journal still holds it pending.
                new PartUploadTask(binding, spec.origin, action, started)
                        .invoke(null, new DispatchCallable(binding, 9, action));
                ran = true;
            }
        }
        return ran;
    }
}
