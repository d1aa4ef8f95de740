/*
 * One class serves several unrelated roles, picked by the constructor that fills the shared flag
 * and delegate fields: checking which lenses are present and still free, building a
 * BooleanIndexSet once, reporting a key event's outcome once, forwarding playback callbacks when
 * enabled, posting a multipart upload over HTTP, and releasing items now or later on the main
 * thread. Each method casts delegate to the type its role needs. Calling a method on an instance
 * built for another role fails with a ClassCastException, or with a NullPointerException when
 * delegate is null. The meaning of flag changes with the role: virtual-device marker, built-once
 * guard, called-once guard, enabled switch, accept-201 switch or release-in-progress marker.
 */
package app.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;

import analytics.Analytics;

import app.camera.LazyProvider;
import app.plugin.PluginHandler;
import app.transfer.CloudUploadException;
import app.transfer.ReminderUploadHelpers;
import app.transfer.TransferState;
import app.transfer.UploadError;

import callbacks.BaseFunction;
import callbacks.UnaryFunction;

import cameras.AckTask;
import cameras.CameraRegistry;
import cameras.CameraValidationException;
import cameras.ShareTarget;

import capture.CameraSelector;
import capture.CaptureTask;
import capture.Logger2;

import checks.Preconditions;

import collections.CollectionUtils;
import collections.CollectionUtils2;

import dispatch.ListenerDelegate;

import keyboard.KeyEventState;

import mediacommon.BooleanIndexSet;
import mediacommon.MediaEvent;

import messaging.MessageChannel;

import playback.PlaybackListener;
import playback.PlaybackObserver;

import recycling.ReleasableItem;
import recycling.ReleaseCallback;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.HttpRetryException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public final class CameraValidator implements PlaybackListener, PlaybackObserver {

    // Both fields are used differently depending on the constructor that created the instance.
    public boolean flag;
    public Object delegate;

    /**
     * flag becomes true only on API 34 and later when the context belongs to a device with a
     * non-zero id. A lens facing of 1 asks for the back camera and 0 for the front one, and a null
     * selector asks for both. For example, lens facing 0 on a phone with both cameras gives
     * ShareTarget(false, true).
     */
    public CameraValidator(Context context, CameraSelector cameraSelector) {
        Integer num;
        // Dereferencing context here throws a NullPointerException at once for a null context,
        // before any system lookup.
        context.getClass();
        this.flag = Build.VERSION.SDK_INT >= 34 && context.getDeviceId() != 0;
        PackageManager packageManager = context.getPackageManager();
        if (cameraSelector != null) {
            num = cameraSelector.getLensFacing();
        } else {
            num = null;
        }
        boolean hasSystemFeature = packageManager.hasSystemFeature("android.hardware.camera");
        boolean hasSystemFeature2 = packageManager.hasSystemFeature("android.hardware.camera.front");
        this.delegate = new ShareTarget(hasSystemFeature && (num == null || num.intValue() == 1), hasSystemFeature2 && (num == null || num.intValue() == 0));
    }

    /**
     * filter signals "no matching camera" with IllegalArgumentException, which becomes false here;
     * any other exception reaches the caller. The set is copied into a LinkedHashSet before
     * filtering.
     */
    public static boolean isCameraAvailable(Set set, CameraSelector cameraSelector) {
        try {
            cameraSelector.filter(new LinkedHashSet(set));
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }


    /**
     * This can run only once, and it also shuts off add, because both check that flag is still
     * false. It needs the SparseBooleanArray delegate from the two-int constructor when kind is
     * not 6.
     */
    public BooleanIndexSet build() {
        Preconditions.checkState(!this.flag);
        this.flag = true;
        return new BooleanIndexSet((SparseBooleanArray) this.delegate);
    }

    public void add(int flagValue) {
        Preconditions.checkState(!this.flag);
        ((SparseBooleanArray) this.delegate).append(flagValue, true);
    }



    /**
     * Returns true when a wanted lens exists among all streams but is gone once the streams whose
     * info id is already held by a capture task are removed. For example, with back wanted,
     * streams A (back) and B (front), and a task using A: backAvailable is true and backRemaining
     * is false, so the result is true. On a non-default device (flag true) the result is always
     * false.
     */
    public final boolean needsFallback(LinkedHashSet streamings, Set set) {
        ShareTarget shareTarget = (ShareTarget) this.delegate;
        if (this.flag) {
            return false;
        }
        if (shareTarget.hasBack || shareTarget.hasFront) {
            CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
            cameraSelector.getClass();
            boolean backAvailable = isCameraAvailable(streamings, cameraSelector);
            CameraSelector cameraSelector2 = CameraSelector.DEFAULT_FRONT_CAMERA;
            cameraSelector2.getClass();
            boolean frontAvailable = isCameraAvailable(streamings, cameraSelector2);
            ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(set, 10));
            Iterator it = set.iterator();
            while (it.hasNext()) {
                arrayList.add(((CaptureTask) it.next()).getId());
            }
            Set usedIds = CollectionUtils.toSet(arrayList);
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = streamings.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                if (!usedIds.contains(((AckTask) next).getInfo().getId())) {
                    arrayList2.add(next);
                }
            }
            Set remaining = CollectionUtils.toSet(arrayList2);
            CameraSelector cameraSelector3 = CameraSelector.DEFAULT_BACK_CAMERA;
            cameraSelector3.getClass();
            boolean backRemaining = isCameraAvailable(remaining, cameraSelector3);
            CameraSelector cameraSelector4 = CameraSelector.DEFAULT_FRONT_CAMERA;
            cameraSelector4.getClass();
            boolean frontRemaining = isCameraAvailable(remaining, cameraSelector4);
            if ((shareTarget.hasBack && backAvailable && !backRemaining) || (shareTarget.hasFront && frontAvailable && !frontRemaining)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each instance may report only once, and a second call only logs an error. It decrements the
     * shared pending count and ORs in its result. For example, with pendingCount 2 and both
     * reports false, the first report leaves 1 and does nothing. The second leaves 0 with handled
     * false, so the key goes to the fallback. If either report was true, nothing happens.
     */
    public final void onKeyEventHandled(boolean handled) {
        if (this.flag) {
            Analytics.error("The onKeyEventHandledCallback should be called exactly once.");
            return;
        }
        this.flag = true;
        KeyEventState keyEventState = (KeyEventState) this.delegate;
        int pendingCount = keyEventState.pendingCount;
        keyEventState.pendingCount = pendingCount - 1;
        boolean wasHandled = keyEventState.handled | handled;
        keyEventState.handled = wasHandled;
        if (pendingCount - 1 == 0 && !wasHandled) {
            PluginHandler pluginHandler = (PluginHandler) keyEventState.handler;
            Object obj = keyEventState.event;
            pluginHandler.handleKeyFallback((KeyEvent) obj);
        }
    }

    /**
     * Every callback forwards only while flag is true. The int constructor sets it true when bit 0
     * of its argument is clear, so 0 enables forwarding and 1 disables it. onReleased and onEvent
     * are not synchronized, unlike the other three.
     */
    @Override
    public final synchronized void onStopped() {
        if (this.flag) {
            ((ListenerDelegate) this.delegate).onStopped();
        }
    }

    @Override
    public final void onReleased() {
        if (this.flag) {
            ((ListenerDelegate) this.delegate).onReleased();
        }
    }

    @Override
    public final void onEvent(MediaEvent mediaEvent) {
        if (this.flag) {
            ((ListenerDelegate) this.delegate).onEvent(mediaEvent);
        }
    }

    @Override
    public final synchronized void onStarted() {
        if (this.flag) {
            ((ListenerDelegate) this.delegate).onStarted();
        }
    }

    @Override
    public final synchronized void onTimedEvent(MediaEvent mediaEvent, long timeUs) {
        if (this.flag) {
            ((ListenerDelegate) this.delegate).onTimedEvent(mediaEvent, timeUs);
        }
    }


    /**
     * delegate must be a UnaryFunction that opens a connection for the URI. Cancellation is
     * checked before connecting, before writing, after writing, on each read and after reading.
     * Status 200 is accepted, and 201 only when flag is true. Any other status returns its code
     * with an empty body. The finally block disconnects and unregisters any connection that was
     * opened, whether the call returns or throws.
     */
    public final LazyProvider postMultipart(URI uri, String accessToken, byte[] multipartBody, TransferState transferState) throws CloudUploadException {
        HttpURLConnection conn = null;

        try {
            transferState.checkCanceled();
            // No request is sent while a process-wide cookie handler is installed.
            if (CookieHandler.getDefault() != null) {
                throw new CloudUploadException(UploadError.invalid, null, false, null, null, null, null, 126);
            }
            conn = (HttpURLConnection) ((UnaryFunction)this.delegate).invoke(uri);
            transferState.setConnection(conn);
            // Redirects are not followed, so a 3xx status falls to the empty-body branch instead
            // of being chased.
            conn.setInstanceFollowRedirects(false);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(12000);
            conn.setReadTimeout(25000);
            conn.setRequestProperty("Authorization", "Bearer ".concat(accessToken));
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setRequestProperty("Cache-Control", "no-store");
            conn.setRequestProperty("X-Polymorph-Request-Source", "native_cloud_multipart");
            // A fixed length sends the body with an exact Content-Length and no chunking. In this
            // mode the connection cannot resend, which is why HttpRetryException is handled below.
            conn.setFixedLengthStreamingMode(multipartBody.length);
            transferState.checkCanceled();


            OutputStream out = conn.getOutputStream();

            try {
                out.write(multipartBody);
            } catch (Throwable e) {
                try {
                    throw e;
                } catch (Throwable e1) {
                    // closeFinally closes the stream and attaches any close failure to e as a
                    // suppressed exception before the write error is rethrown.
                    kotlin.jdk7.AutoCloseableKt.closeFinally(out, e);
                    throw e1;
                }
            }

            kotlin.jdk7.AutoCloseableKt.closeFinally(out, null);
            transferState.checkCanceled();
            int status = conn.getResponseCode();
            LazyProvider result;



            if (status == 200 || (this.flag && status == 201)) {
                // The limit is 4194304 bytes (4 MiB). getContentLengthLong returns -1 when the
                // length is unknown, so such responses pass this check and rely on the cap inside
                // the read loop.
                if ((long)conn.getContentLengthLong() > 4194304L) {
                    throw new CloudUploadException(UploadError.invalid, null, false, null, null, null, null, 126);
                } else {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    InputStream inputStream = conn.getInputStream();

                    try {
                        byte[] chunk = new byte[16384];

                        while (true) {
                            transferState.checkCanceled();
                            int read = inputStream.read(chunk);
                            if (read < 0) {
                                break;
                            }
                            // Rejects a read that would push the total past the cap. For example,
                            // with 4194300 bytes buffered, a read of 10 fails because 10 > 4.
                            if (read > 4194304 - baos.size()) {
                                throw new CloudUploadException(UploadError.invalid, null, false, null, null, null, null, 126);
                            }

                            baos.write(chunk, 0, read);
                        }
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } catch (Throwable e1) {
                            kotlin.jdk7.AutoCloseableKt.closeFinally(inputStream, e);
                            throw e1;
                        }
                    }

                    kotlin.jdk7.AutoCloseableKt.closeFinally(inputStream, null);
                    transferState.checkCanceled();
                    result = new LazyProvider(status, Objects.requireNonNull(baos.toByteArray()), 10);
                }
            } else {
                result = new LazyProvider(status, new byte[0], 10);
            }

            return result;
        } catch (CloudUploadException e) {
            throw e;
        } catch (HttpRetryException e) {
            return new LazyProvider(e.responseCode(), new byte[0], 10);
        } catch (IOException e) {
            // If checkCanceled throws anything, cancellation wins over the I/O error, because a
            // cancel usually breaks the connection and shows up as an IOException.
            boolean cancelRequested = false;

            try {
                transferState.checkCanceled();
            } catch (Exception checkFailure) {
                cancelRequested = true;
            }

            throw cancelRequested ? new CloudUploadException(UploadError.canceled, null, false, null, null, null, null, 126) : ReminderUploadHelpers.classifyIoException(e, null, null);
        } catch (Exception e) {
            throw new CloudUploadException(UploadError.invalid, null, false, null, null, null, null, 126);
        } finally {
            if (conn != null) {
                conn.disconnect();
                transferState.clearConnection(conn);
            }

        }
    }

    // Releases at once unless a release is already running or deferral is requested; otherwise posts it.
    public synchronized void recycle(ReleasableItem item, boolean deferred) {
        // flag marks a release in progress. If item.release() recycles another item on this
        // thread, the lock is re-entrant, so that item is posted as message 1 to the main-looper
        // handler instead of being released inside the running release.
        if (!this.flag && !deferred) {
            this.flag = true;
            item.release();
            this.flag = false;
        } else {
            ((Handler) this.delegate).obtainMessage(1, item).sendToTarget();
        }
    }

    /**
     * Validation is skipped when flag marks a non-default device. Otherwise each wanted lens is
     * looked up in the registry. When both lookups fail, the back camera's exception is kept as
     * the cause, and the thrown CameraValidationException carries the number of registered
     * cameras.
     */
    public void validateCameras(CameraRegistry cameraRegistry) throws CameraValidationException {
        ShareTarget shareTarget = (ShareTarget) this.delegate;
        if (this.flag) {
            cameraRegistry.getCameras().size();
            Logger2.debug("CameraValidator");
            return;
        }
        String device = Build.DEVICE;
        Logger2.debug("CameraValidator");
        RuntimeException exception;
        if (shareTarget.hasBack) {
            try {
                CameraSelector.DEFAULT_BACK_CAMERA.filter(cameraRegistry.getCameras()).getClass();
                exception = null;
            } catch (RuntimeException e) {
                exception = e;
                Logger2.debug("CameraValidator");
            }
        } else {
            exception = null;
        }
        if (shareTarget.hasFront) {
            try {
                CameraSelector.DEFAULT_FRONT_CAMERA.filter(cameraRegistry.getCameras()).getClass();
            } catch (RuntimeException e) {
                Logger2.debug("CameraValidator");
                if (exception == null) {
                    exception = e;
                }
            }
        }
        if (exception != null) {
            throw new CameraValidationException(cameraRegistry.getCameras().size(), exception);
        }
    }

    /**
     * flag stays false here, so postMultipart accepts only status 200.
     */
    public CameraValidator(BaseFunction connectionFactory) {
        this.delegate = connectionFactory;
    }

    /**
     * kind 6 sets up main-looper release handling for recycle, and any other value sets up the
     * SparseBooleanArray used by add and build.
     */
    public CameraValidator(int kind, boolean marker) {
        switch (kind) {
            case 6:
                this.delegate = new Handler(Looper.getMainLooper(), new ReleaseCallback());
                return;
            default:
                this.delegate = new SparseBooleanArray();
                return;
        }
    }

    public CameraValidator(int defaults) {
        ListenerDelegate listenerDelegate = new ListenerDelegate(25);
        boolean enabled = (defaults & 1) == 0;
        this.flag = enabled;
        this.delegate = listenerDelegate;
    }

    /**
     * Both fields keep their defaults, false and null, until assigned directly.
     */
    public CameraValidator() {}
}
