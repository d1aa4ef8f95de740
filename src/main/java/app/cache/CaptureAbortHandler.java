/*
 * Every callback posts a task to executor and returns at once, so delegate code never runs on the
 * camera's callback thread. Completed and failed captures go as TaskRunnable kinds 9 and 10 with
 * the session, request and result or failure. An aborted sequence goes as a DispatchTask of kind 4
 * carrying the session. Callbacks not overridden here keep CaptureCallback's default behavior.
 */
package app.cache;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.concurrent.Executor;

import app.call2.DispatchTask;
import app.reply.TaskRunnable;

/**
 * Capture callback that hands completed, failed and aborted captures to delegate on executor.
 */
public final class CaptureAbortHandler extends CameraCaptureSession.CaptureCallback {
    public final CameraCaptureSession.CaptureCallback delegate;
    public final Executor executor;

    public CaptureAbortHandler(Executor executor, CameraCaptureSession.CaptureCallback delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        this.executor.execute(new TaskRunnable(this, session, request, result, 9));
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        this.executor.execute(new TaskRunnable(this, session, request, failure, 10));
    }

    @Override
    public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
        this.executor.execute(new DispatchTask(this, 4, session));
    }
}
