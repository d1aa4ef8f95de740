/*
 * Runs one of thirteen small suspend bodies in a single continuation class, chosen by the label
 * fixed at construction. invoke asks create for a fresh instance with the same label and then runs
 * invokeSuspend on it. create either copies argument and target from this instance, or, for labels
 * 0, 1, 3 and 8, stores the incoming value as the new argument. The bodies do several jobs: hand a
 * preference snapshot to a callback, drain a channel into a batch, list cameras into a future,
 * compare entry versions, test frame rates above 30, update a capture mode, submit AE/AF/AWB
 * requests, apply display settings, test stored keys, emit capture results, cancel jobs and run an
 * upload load. Every body first passes the resumed result to Logger2.throwOnFailure.
 */
package app.async;

import channels.AudioRouteController;
import channels.EndOfStream;
import channels.ResultMapper;

import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;

import coroutines.ContinuationImpl2;

import camera.CallHandler;
import camera.CameraException;
import camera.CameraInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import config.CameraDisplayProvider;
import config.CameraState;
import config.DisplaySettings;
import config.FrameConfig;
import config.TokenRequest;

import callbacks.BinaryFunction;
import callbacks.UnaryFunction;

import futures.ResultFutureBuilder;

import app.cache.CameraPresenceMonitor;
import devices.ConnectionStatus;

import store.CameraEntry;
import store.EndpointEntry;

import control.CameraSessionHolder;
import control.JournalException;
import app.support.permission.PermissionCompat;
import control.RequestMode;
import control.SessionHandle;
import control.TemplateType;

import base.Pair2;
import kotlin.Unit;

import capture.Action;
import capture.CaptureResult;

import app.callback.ActionCallback;

import collections.Buffer;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.MapUtils;

import concurrent.CoroutineScope;
import concurrent.FutureCallbacks;
import concurrent.ListenableFuture;

import pipeline.BackgroundUploadTask;
import pipeline.CallAction2;
import pipeline.CaptureTask;
import pipeline.ExecutorHolder;
import pipeline.Plan;
import pipeline.SignalSink;

import preferences.Entry;
import preferences.Snapshot;

import migration.MigrationKeys;

import failures.Logger2;

import batching.CameraSession;

import runtime.CaptureParams;

import continuations.Continuation;

// The label selects which of the merged coroutine bodies this instance runs.
public final class CameraCoroutine extends ContinuationImpl2 implements BinaryFunction {
    /**
     * Selects the body in invoke, create and invokeSuspend. It is fixed per instance and copied
     * unchanged into every instance that create builds; any value outside 0 to 11 takes the
     * default branch, which create rebuilds with label 12.
     */
    public final int label;
    /**
     * Not final because create assigns it after construction for labels 0, 1, 3 and 8, where the
     * value passed to invoke becomes the body's input.
     */
    public Object argument;
    public final Object target;

    /**
     * This constructor and the next set the same fields and differ only in parameter order; create
     * uses this one for labels 2, 4, 7 and 9 to 12, and the next one for labels 5 and 6.
     */
    public CameraCoroutine(Object argument, Object target, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.argument = argument;
        this.target = target;
    }

    public CameraCoroutine(Continuation continuation, Object argument, Object target, int label) {
        super(2, continuation);
        this.label = label;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Leaves argument null; create fills it in straight after construction from the value handed
     * to invoke.
     */
    public CameraCoroutine(Object target, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.target = target;
    }

    /**
     * Labels 3, 4, 8 and the default return the body's own result (a Boolean, or whatever load
     * returns), while the rest discard it and return Unit. The casts throw ClassCastException if a
     * caller passes a value of the wrong type for the label.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        switch (this.label) {
            case 0:
                ((CameraCoroutine) create((Continuation) completion, (Snapshot) value)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((CameraCoroutine) create((Continuation) completion, value)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((CameraCoroutine) create((Continuation) completion, (CoroutineScope) value)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                return ((CameraCoroutine) create((Continuation) completion, (EndpointEntry) value)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((CameraCoroutine) create((Continuation) completion, (CoroutineScope) value)).invokeSuspend(Unit.INSTANCE);
            case 5:
                ((CameraCoroutine) create((Continuation) completion, (CoroutineScope) value)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                ((CameraCoroutine) create((Continuation) completion, (CoroutineScope) value)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                ((CameraCoroutine) create((Continuation) completion, (CoroutineScope) value)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                return ((CameraCoroutine) create((Continuation) completion, (Snapshot) value)).invokeSuspend(Unit.INSTANCE);
            case 9:
                ((CameraCoroutine) create((Continuation) completion, (CoroutineScope) value)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                ((CameraCoroutine) create((Continuation) completion, (CoroutineScope) value)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                ((CameraCoroutine) create((Continuation) completion, (CoroutineScope) value)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                return ((CameraCoroutine) create((Continuation) completion, (CoroutineScope) value)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * For labels 2, 4 to 7 and 9 to 12 the incoming value is ignored and both stored fields are
     * copied across, so one instance can be re-created many times with the same inputs.
     */
    @Override
    public final Continuation create(Continuation continuation, Object value) {
        switch (this.label) {
            case 0:
                CameraCoroutine cameraCoroutine = new CameraCoroutine((UnaryFunction) this.target, continuation, 0);
                cameraCoroutine.argument = value;
                return cameraCoroutine;
            case 1:
                CameraCoroutine cameraCoroutine2 = new CameraCoroutine((CameraSession) this.target, continuation, 1);
                cameraCoroutine2.argument = value;
                return cameraCoroutine2;
            case 2:
                return new CameraCoroutine((CameraPresenceMonitor) this.argument, (ResultFutureBuilder) this.target, continuation, 2);
            case 3:
                CameraCoroutine cameraCoroutine3 = new CameraCoroutine((EndpointEntry) this.target, continuation, 3);
                cameraCoroutine3.argument = value;
                return cameraCoroutine3;
            case 4:
                return new CameraCoroutine((CameraSessionHolder) this.argument, (List) this.target, continuation, 4);
            case 5:
                return new CameraCoroutine(continuation, (Set) this.argument, (JournalException) this.target, 5);
            case 6:
                return new CameraCoroutine(continuation, (JournalException) this.argument, (CaptureParams) this.target, 6);
            case 7:
                return new CameraCoroutine((ConnectionStatus) this.argument, (CameraDisplayProvider) this.target, continuation, 7);
            case 8:
                CameraCoroutine cameraCoroutine4 = new CameraCoroutine((Set) this.target, continuation, 8);
                cameraCoroutine4.argument = value;
                return cameraCoroutine4;
            case 9:
                return new CameraCoroutine((SignalSink) this.argument, (CaptureResult) this.target, continuation, 9);
            case 10:
                return new CameraCoroutine((CaptureTask) this.argument, (CaptureResult) this.target, continuation, 10);
            case 11:
                return new CameraCoroutine((CallAction2) this.argument, (Plan) this.target, continuation, 11);
            default:
                return new CameraCoroutine((BackgroundUploadTask) this.argument, (String) this.target, continuation, 12);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // flag starts at 1 and doubles as the true result for cases 3, 4 and 8; cases 5 and 8
        // clear it. index is the loop counter used only by case 2.
        int currentLabel = this.label;
        Integer resolvedMode = null;
        int flag = 1;
        int index = 0;
        switch (currentLabel) {
            case 0: {
                Logger2.throwOnFailure(result);
                Snapshot snapshot = (Snapshot) this.argument;
                ((UnaryFunction) this.target).invoke(snapshot);
                return Unit.INSTANCE;
            }
            case 1: {
                Logger2.throwOnFailure(result);
                Object item = this.argument;
                CameraSession session = (CameraSession) this.target;
                // The item that triggered this run goes first, then everything the channel yields
                // until it returns EndOfStream. For example, item A with B and C queued gives a
                // batch of A, B, C; the buffer is not cleared here before onBatch receives it.
                Buffer pending = (Buffer) session.pending;
                pending.addLast(item);
                AudioRouteController audioRouteController = (AudioRouteController) session.channel;
                for (Object next = audioRouteController.next(); !(next instanceof EndOfStream); next = audioRouteController.next()) {
                    ResultMapper.map(next);
                    pending.addLast(next);
                }
                Objects.toString(pending);
                ((UnaryFunction) session.onBatch).invoke(pending);
                return Unit.INSTANCE;
            }
            case 2: {
                ResultFutureBuilder futureBuilder = (ResultFutureBuilder) this.target;
                CameraPresenceMonitor cameraPresenceMonitor = (CameraPresenceMonitor) this.argument;
                Logger2.throwOnFailure(result);
                // getCameraIdList may throw; any exception from the listing or the loop is caught
                // below and reported to both the listeners and the future.
                try {
                    String[] cameraIdList = ((CameraManager) cameraPresenceMonitor.channel).getCameraIdList();
                    cameraIdList.getClass();
                    ArrayList arrayList = new ArrayList<>();
                    int length = cameraIdList.length;
                    for (; index < length; index++) {
                        String cameraId = cameraIdList[index];
                        pipe.CameraIdentifier cameraInfo = null;
                        // An ID whose lookup throws IllegalArgumentException, or yields null, is
                        // skipped, so the result can hold fewer entries than there are camera IDs.
                        try {
                            cameraId.getClass();
                            cameraInfo = com.bumptech.glide.c_2.j(cameraId, null, null);
                        } catch (IllegalArgumentException ignored) {
                        }
                        if (cameraInfo != null) {
                            arrayList.add(cameraInfo);
                        }
                    }
                    arrayList.toString();
                    // Listeners are told before the future completes: on success with the list and
                    // a null error, and on failure with a null list and the exception.
                    cameraPresenceMonitor.notifyListeners(arrayList, null);
                    futureBuilder.complete(arrayList);
                } catch (Exception e) {
                    cameraPresenceMonitor.notifyListeners(null, e);
                    futureBuilder.fail(e);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Logger2.throwOnFailure(result);
                EndpointEntry endpointEntry = (EndpointEntry) this.argument;
                // True only for a CameraEntry whose version does not exceed the target's. Versions
                // 4 against 5 give true, 6 against 5 give false, and any other entry type gives
                // false.
                if ((endpointEntry instanceof CameraEntry) && endpointEntry.version <= ((EndpointEntry) this.target).version) {
                    return Boolean.valueOf(flag != 0);
                }
                return Boolean.valueOf(false);
            }
            case 4: {
                Logger2.throwOnFailure(result);
                Iterable handlers = (List) this.target;
                // Merges the settings of every handler into one request; with an empty list the
                // request is built from no settings at all.
                TokenRequest tokenRequest = new TokenRequest();
                for (CallHandler handler : (Iterable<CallHandler>) handlers) {
                    tokenRequest.add(handler.settings);
                }
                // Tests the upper bound of the merged frame-rate range: an upper bound of 60
                // returns true, while 30 or less returns false.
                int intValue = ((Number) tokenRequest.build().config.frameRateRange().getUpper()).intValue();
                return intValue <= 30 ? false : flag != 0;
            }
            case 5: {
                Logger2.throwOnFailure(result);
                // An empty camera set leaves the capture mode untouched.
                if (!((Set) this.argument).isEmpty()) {
                    Set cameraIds = (Set) this.argument;
                    ConnectionStatus connectionStatus = new ConnectionStatus(cameraIds, true);
                    CameraState cameraState;
                    // The camera state is read only when the request is valid; otherwise the mode
                    // falls to 1 just as for a missing state or config.
                    if (((TokenRequest) connectionStatus.request.getValue()).isValid()) {
                        cameraState = (CameraState) connectionStatus.state.getValue();
                    } else {
                        cameraState = null;
                    }
                    // A mode of -1 counts as unset; fall back to 1.
                    int mode;
                    if (cameraState != null) {
                        FrameConfig frameConfig = cameraState.config;
                        if (frameConfig != null) {
                            int configMode = frameConfig.mode;
                            Integer boxedMode = configMode;
                            if (configMode != -1) {
                                resolvedMode = boxedMode;
                            }
                            if (resolvedMode != null) {
                                mode = resolvedMode;
                            } else {
                                mode = 1;
                            }
                        } else {
                            mode = 1;
                        }
                    } else {
                        mode = 1;
                    }
                    JournalException journalException;
                    // The compare and the write happen under the lock so that two runs cannot both
                    // see a stale mode. update is called outside the lock, and only when the mode
                    // really changed; for example, a stored 1 and a resolved 3 store 3 and call
                    // update, while a stored 3 and a resolved 3 change nothing.
                    synchronized (((JournalException) this.target).lock) {
                        journalException = (JournalException) this.target;
                        if (journalException.captureMode != mode) {
                            journalException.captureMode = mode;
                        } else {
                            flag = 0;
                        }
                    }
                    if (flag != 0) {
                        journalException.update();
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Logger2.throwOnFailure(result);
                JournalException journalException2 = (JournalException) this.argument;
                // The generation captured when this work was queued; if the instance has moved on
                // to a newer generation, the request is dropped without error.
                long requestedGeneration = ((CaptureParams) this.target).value;
                Integer autoMode = 1;
                SessionHandle sessionHandle = journalException2.session;
                if (sessionHandle == null) {
                    journalException2.fail(new CameraException("Camera is not active."));
                } else {
                    int current;
                    synchronized (journalException2.lock) {
                        current = requestedGeneration == journalException2.generation ? 1 : 0;
                    }
                    if (current != 0) {
                        int flashMode;
                        int captureMode;
                        boolean torch;
                        Integer exposureOverride;
                        Integer focusOverride;
                        // All five settings are read under a single lock acquisition so the
                        // request is built from one consistent state.
                        synchronized (journalException2.lock) {
                            flashMode = journalException2.flashMode;
                            captureMode = journalException2.captureMode;
                            torch = journalException2.torch;
                            exposureOverride = journalException2.exposureOverride;
                            focusOverride = journalException2.focusOverride;
                        }
                        int aeMode = journalException2.resolveAeMode(flashMode, torch, exposureOverride);
                        int afMode = 4;
                        int requestedAfMode;
                        // A focus override wins; otherwise capture mode 3 asks for AF value 3 and
                        // every other mode asks for 4. The extra test against 1 does not change
                        // which modes reach 3.
                        if (focusOverride != null) {
                            requestedAfMode = focusOverride;
                        } else if (captureMode != 1 && captureMode == 3) {
                            requestedAfMode = 3;
                        } else {
                            requestedAfMode = 4;
                        }
                        CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_MODE;
                        Integer supportedAeMode = PermissionCompat.supportedAeMode(journalException2.camera.characteristics, aeMode);
                        Pair2 aePair = new Pair2(key, supportedAeMode);
                        CaptureRequest.Key<Integer> key2 = CaptureRequest.CONTROL_AF_MODE;
                        Action action = journalException2.camera.characteristics;
                        action.getClass();
                        // If the camera does not list the requested AF value, the code falls back
                        // to 4 when listed, else 1, else 0. For example, a request for 3 on a
                        // camera listing only 0 and 1 ends at 1.
                        if (PermissionCompat.afModes(action).contains(requestedAfMode)) {
                            afMode = requestedAfMode;
                        } else if (!PermissionCompat.afModes(action).contains(4)) {
                            afMode = PermissionCompat.afModes(action).contains(autoMode) ? 1 : 0;
                        }
                        Integer boxedAfMode = afMode;
                        Pair2 afPair = new Pair2(key2, boxedAfMode);
                        CaptureRequest.Key<Integer> key3 = CaptureRequest.CONTROL_AWB_MODE;
                        Action action2 = journalException2.camera.characteristics;
                        action2.getClass();
                        // AWB is 1 when the camera lists value 1 and 0 otherwise, since flag is
                        // still 1 at this point.
                        int awbMode = !PermissionCompat.awbModes(action2).contains(autoMode) && !PermissionCompat.awbModes(action2).contains(autoMode) ? 0 : flag;
                        Pair2[] pairs = new Pair2[3];
                        pairs[0] = aePair;
                        pairs[1] = afPair;
                        Integer boxedAwbMode = awbMode;
                        pairs[2] = new Pair2(key3, boxedAwbMode);
                        Map map = MapUtils.mapOf(pairs);
                        try {
                            // submit may throw synchronously; that exception goes to fail, while a
                            // later outcome reaches the listeners through the callback added to
                            // the future.
                            ListenableFuture future = sessionHandle.submit(map, RequestMode.DEFAULT, TemplateType.DEFAULT);
                            List listeners;
                            // The listener collection is read under the lock, so the callback gets
                            // the listeners present at submit time.
                            synchronized (journalException2.lock) {
                                listeners = CollectionUtils.toList(journalException2.listeners);
                            }
                            ActionCallback actionCallback = new ActionCallback(listeners, 19, journalException2);
                            ((FutureCallbacks) future).addListener(actionCallback);
                        } catch (Exception e2) {
                            journalException2.fail(e2);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Logger2.throwOnFailure(result);
                ConnectionStatus connectionStatus = (ConnectionStatus) this.argument;
                // Applies the provider's current display settings to the stored connection status.
                DisplaySettings display = ((CameraDisplayProvider) this.target).display;
                display.getClass();
                connectionStatus.apply(display);
                return Unit.INSTANCE;
            }
            case 8: {
                Logger2.throwOnFailure(result);
                // Collects the name of every key present in the snapshot.
                Iterable keys = ((Snapshot) this.argument).asMap().keySet();
                ArrayList names = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(keys, 10));
                for (Entry entry : (Iterable<Entry>) keys) {
                    names.add(entry.name);
                }
                Set set = (Set) this.target;
                // Returns true when the target is MigrationKeys.ALL, or when at least one name in
                // a non-empty set is absent from the snapshot. It returns false for an empty set
                // or when every name is present. For example, a set {a, b} against keys [a]
                // returns true at b.
                if (set != MigrationKeys.ALL) {
                    check: {
                        if (set == null || !set.isEmpty()) {
                            Iterator iterator = set.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break check;
                                }
                            } while (names.contains((String) iterator.next()));
                            return flag != 0;
                        }
                    }
                    flag = 0;
                }
                return flag != 0;
            }
            case 9: {
                Logger2.throwOnFailure(result);
                ((SignalSink) this.argument).emit(((CaptureResult) this.target).value);
                return Unit.INSTANCE;
            }
            case 10: {
                Logger2.throwOnFailure(result);
                // Every sink of the task receives the same value, one after another in iteration
                // order.
                Iterator iterator = ((CaptureTask) this.argument).sinks.iterator();
                iterator.getClass();
                while (iterator.hasNext()) {
                    ((ExecutorHolder) iterator.next()).emit(((CaptureResult) this.target).value);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Logger2.throwOnFailure(result);
                CallAction2 callAction2 = (CallAction2) this.argument;
                // Either job may be null; each one present is cancelled, the call action before
                // the plan.
                if (callAction2 != null) {
                    callAction2.cancel();
                }
                Plan plan = (Plan) this.target;
                if (plan != null) {
                    plan.cancel(null);
                }
                return Unit.INSTANCE;
            }
            default:
                Logger2.throwOnFailure(result);
                // The loaded value is returned, and invoke passes it back to its caller.
                return ((BackgroundUploadTask) this.argument).load((String) this.target);
        }
    }
}
