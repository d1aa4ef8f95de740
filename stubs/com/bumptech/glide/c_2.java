// Stand-in for a bundle of small static helpers merged under one name (camera id and capability checks, a device quirk check, a future wait, a job join, a null check), written from their callers here.
package com.bumptech.glide;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.function.Function;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

public final class c_2 {
    private c_2() {}

    /** The identifier of a camera; a blank id is refused. */
    public static pipe.CameraIdentifier j(String cameraId, Object lensId, Object displayId) {
        if (cameraId == null || cameraId.trim().isEmpty()) {
            throw new IllegalArgumentException("Camera id must not be blank: '" + cameraId + "'");
        }
        return new pipe.CameraIdentifier(cameraId);
    }

    /** Whether the camera offers the backward-compatible capability every app stream needs. */
    public static boolean F(Function<String, CameraCharacteristics> repository, String cameraId) {
        CameraCharacteristics characteristics = repository.apply(cameraId);
        int[] capabilities = characteristics == null ? null : characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        if (capabilities == null) {
            return false;
        }
        for (int capability : capabilities) {
            if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) {
                return true;
            }
        }
        return false;
    }

    /** Whether this device streams abnormally when image analysis binds with the record template. */
    public static boolean G() {
        return "samsung".equalsIgnoreCase(Build.BRAND) && Build.MODEL != null
                && Build.MODEL.toUpperCase(Locale.ROOT).startsWith("SM-E5260");
    }

    /** Throws if the work input is missing. */
    public static void P(Object inputData) {
        Objects.requireNonNull(inputData, "inputData");
    }

    /** Waits for a future and returns its value; a failure is rethrown as its cause. */
    public static Object c(Object future) {
        try {
            return ((Future<?>) future).get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause() == null ? e : e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** Suspends until {@code job} completes. */
    public static Object c(Job job, Continuation<? super kotlin.Unit> continuation) {
        return job.join(continuation);
    }

    /** Suspends until the kotlinx job or the db.v_2 future is done (continuation held untyped, as a Kotlin state machine passes itself). */
    @SuppressWarnings("unchecked")
    public static Object c(Object task, Object continuation) {
        Continuation<Object> caller = (Continuation<Object>) continuation;
        if (task instanceof Job) {
            return ((Job) task).join(caller);
        }
        db.v_2 future = (db.v_2) task;
        if (future.isDone()) {
            return kotlin.Unit.INSTANCE;
        }
        future.addListener(() -> caller.resumeWith(kotlin.Unit.INSTANCE), Runnable::run);
        return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
