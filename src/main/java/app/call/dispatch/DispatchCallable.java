/*
 * Runs one of many small, unrelated tasks, chosen by an integer task type, and returns that task's
 * result through the ValueSupplier interface. Each case casts the stored receiver and argument to
 * the types it expects. The cases cover native call RPCs (acquiring a call or a start scope,
 * renewing leases, group room actions), tearing down a foreground call scope, posting callbacks to
 * the main handler, creating and using Android Keystore HMAC keys, checking upload leases,
 * checking camera stream use cases, adding encoder tracks, and choosing video qualities and sizes.
 * Every Throwable raised in a case, including a ClassCastException from a mismatched receiver or
 * argument, is rethrown unchanged through sneakyThrow. Any task type outside 0 to 28 runs the
 * default acquire_call branch.
 */
package app.call.dispatch;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.StrongBoxUnavailableException;
import android.util.Size;

import app.cloud.upload.AccountSettings;
import app.cloud.upload.CallConfig;
import app.cloud.upload.ComponentHolder;
import app.call.ActionRunner;
import base.Pair2;
import kotlin.Unit;
import bridge.Callback;
import app.call2.BindingState;
import app.call2.CallAccountAuthority;
import app.call2.CallStoreOperation;
import app.call2.CallProtocol;
import app.call2.CallRegistry;
import app.call2.CallSession;
import app.call2.OutgoingCall;
import app.call2.BackgroundCall;
import app.call2.CallStatusException;
import app.call2.CallV2Handle;
import app.call2.DetachReason;
import app.call2.ForegroundCallScope;
import app.call2.IceConfiguration;
import app.call2.IncomingOffer;
import app.call2.InvalidNameException;
import app.call2.MediaLease;
import call.MediaResult;
import app.call2.NativeCall;
import app.call2.OutgoingIntent;
import app.call2.RegistrationTask;
import app.call2.SessionState;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import camera.CameraRegistry;
import app.camera2.TokenBinding;
import app.camera2.VideoCapabilities;
import app.cache.CameraSettings;
import characteristics.CameraCharacteristicsWrapper;
import checks.Preconditions;
import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.MapUtils;
import kotlin.jvm.internal.Intrinsics;
import common.LeaseHolder;
import compat.CharacteristicsAccessor;
import config.ConfigOption;
import config.OutputConfig;
import config.StreamSpec;
import diagnostics.Analytics;
import app.camera.LazyProvider;
import app.camera.MultiRoleHolder;
import errors.Requirements;
import formats.MediaFormatReader;
import formats.SignalingTag;
import mapping.ResultMapper;
import metadata.CodecOption;
import muxer.CallInfo;
import muxer.EncoderCodec;
import muxer.EncoderException;
import options.CaptureOptions;
import app.plugin.PluginHandler;
import quality.QualityDefaults;
import quality.QualityEntry;
import quality.QualityTables;
import camera.session.CleanupTicketHolder;
import app.core.ShareStore;
import media.effect.DispatchRunnable;
import kotlin.text.Charsets;
import app.transfer.AppLockPatterns;
import app.transfer.BlockCheckAction;
import app.transfer.CloudUploadAccess;
import app.transfer.ExternalShareHandler;
import app.transfer.HmacKeys;
import app.transfer.JournalStore;
import app.transfer.KeyAttempt;
import app.transfer.LeaseStore;
import app.transfer.MissingKeyException;
import app.transfer.ResumableUpload;
import app.transfer.LeaseState;
import app.transfer.ShareAction;
import app.transfer.StepCheckAction;
import app.transfer.TransferState;
import video.VideoQuality;

import io.polymorph.polymorph.MainActivity;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Semaphore;

import org.json.JSONObject;

/**
 * Immutable task holder: the three final fields are set once, and invoke reads them on each call,
 * so the same instance can be invoked repeatedly with the same inputs.
 */
public final class DispatchCallable implements ValueSupplier {
    /**
     * Selects the switch branch in invoke. Every value from 0 to 28 has its own case, and all
     * other values fall to the default branch.
     */
    public final int taskType;
    /**
     * Untyped target of the task. Its real type depends on taskType, for example NativeCall for
     * case 28 or Context for cases 4 and 5.
     */
    public final Object receiver;
    /**
     * Untyped input of the task, cast per case in the same way as receiver.
     */
    public final Object argument;

    /**
     * Parameters arrive as receiver, taskType, argument, which differs from the field order, so
     * call sites must pass the type code second.
     */
    public DispatchCallable(Object receiver, int taskType, Object argument) {
        this.taskType = taskType;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Returns Unit.INSTANCE for side-effect-only tasks, Boolean for checks, and call handles, byte
     * arrays, maps or streams for the rest. Some branches return null after logging.
     */
    @Override
    public Object invoke() {
        // The single try around the switch routes every failure, checked or not, through
        // sneakyThrow.
        try {
            switch (this.taskType) {
                // Starts a call: sends {"op":"acquire_start","intent":...}, decodes the reply as
                // UTF-8 JSON, and wraps its control scope with this client's handle.
                case 28:
                    NativeCall self28 = (NativeCall) this.receiver;
                    JSONObject intent = (JSONObject) this.argument;
                    JSONObject request = new JSONObject().put("op", "acquire_start").put("intent", intent);

                    byte[] startBytes = self28.requestRaw(request);
                    Charset charset = Charsets.UTF_8;
                    String startText = new String(startBytes, charset);
                    JSONObject response = new JSONObject(startText);
                    // getLong throws JSONException when the key is missing or not numeric, and
                    // that exception leaves invoke unchanged.
                    long controlScope = response.getLong("control_scope");

                    // The scope must be positive and call_id must be present. Here only the
                    // presence of call_id is checked, not its value. For example, control_scope 0
                    // is rejected and control_scope 7 with a call_id is accepted.
                    if (controlScope <= 0L || !response.has("call_id")) {
                        Requirements.throwIllegalArgument("Failed requirement.");
                        return null;
                    }

                    // The new handle pairs the existing native handle with the freshly granted
                    // scope.
                    return new CallV2Handle(self28.handle, controlScope);

                // Builds a "next" media action from the lease and runs it with an empty payload,
                // mapping the reply through a ResultMapper built on the same lease.
                case 27:
                    NativeCall self27 = (NativeCall) this.receiver;
                    MediaLease lease = (MediaLease) this.argument;
                    request = new JSONObject().put("kind", "next");
                    JSONObject nextAction = lease.toActionJson(self27.handle, request);

                    ResultMapper mediaMapper = new ResultMapper(lease, 2);
                    return (MediaResult) self27.media(nextAction, new byte[0], mediaMapper);

                // Calls producer once, obtains the ICE configuration, then calls producer again
                // before returning both as a pair.
                case 26:
                    ValueSupplier producer = (ValueSupplier) this.receiver;
                    ValueSupplier configSource = (ValueSupplier) this.argument;

                    producer.invoke();
                    IceConfiguration config = (IceConfiguration) configSource.invoke();

                    try {
                        // If this second call throws, the configuration is closed before
                        // rethrowing, because the caller never receives it. A failure in the first
                        // call happens before any configuration exists.
                        producer.invoke();
                        return new Pair2(config, producer);
                    } catch (Exception ex) {
                        config.close();
                        throw ex;
                    }

                // Renews the held call's lease: the held call must be open before the request, and
                // the scope and session state are checked again after it. Any failing check throws
                // out of invoke.
                case 25:
                    ForegroundCallScope prepareHandle = (ForegroundCallScope) this.receiver;
                    SessionState state = (SessionState) this.argument;

                    prepareHandle.ensureHeldCallOpen();
                    NativeCall prepareRpc = prepareHandle.getRpcClient();
                    request = new JSONObject().put("op", "renew_call_lease");

                    prepareRpc.request(request);
                    prepareHandle.checkState();
                    state.checkIdle();
                    return Unit.INSTANCE;

                // Registers an outgoing intent as the scope's foreground call. A cold scope only
                // logs and returns null, without taking the lock.
                case 24:
                    ForegroundCallScope scope24 = (ForegroundCallScope) this.receiver;
                    OutgoingIntent intent24 = (OutgoingIntent) this.argument;

                    if (scope24.coldScope) {
                        Analytics.error("Check failed.");
                        return null;
                    }

                    // All checks and the assignment happen under stateLock, so another thread
                    // holding the same lock cannot swap the foreground or background call in
                    // between.
                    synchronized (scope24.stateLock) {
                        scope24.checkState();
                        if (!scope24.synchronizedFlag || !scope24.scopeRegistered) {
                            throw new IllegalStateException("Check failed.");
                        }

                        // A call whose callee is this scope's own storeId is rejected.
                        if (intent24.calleeUserId.equals(scope24.storeId)) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }

                        // An existing background call blocks a new outgoing call with status code
                        // 3.
                        if (scope24.backgroundCall != null) {
                            throw new CallStatusException(3, 0);
                        }

                        SessionState foreground24 = scope24.foregroundCall;
                        // A second request with an equal intent passes and keeps the existing
                        // SessionState. A different intent while a foreground call exists is
                        // rejected.
                        if (foreground24 != null && !foreground24.config.equals(intent24)) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }

                        // The foreground flag on the counter is cleared on every accepted request,
                        // even when the SessionState is reused.
                        scope24.sequenceCounter.setForeground(false);
                        if (foreground24 == null) {
                            scope24.foregroundCall = new SessionState(intent24);
                        }
                    }

                    return Unit.INSTANCE;

                // Tears down a foreground call scope under a cleanup ticket, repeating the
                // teardown until the scope's account state stays the same for a whole pass.
                case 23:
                    CleanupTicketHolder context23 = (CleanupTicketHolder) this.receiver;
                    ForegroundCallScope target23 = (ForegroundCallScope) this.argument;

                    // The ticket must belong to this scope, and no other scope may be active on
                    // it. Once these hold, the ticket marks this scope as the one being cleaned.
                    synchronized (context23.lock) {
                        if (context23.owner != target23
                                || (context23.activeScope != null && context23.activeScope != target23)) {
                            throw new IllegalStateException("Call cleanup ticket is stale");
                        }
                        context23.activeScope = target23;
                    }

                    DetachReason reason23;
                    boolean cleared23;
                    // Each pass reads the detach reason, releases the registration, optionally
                    // revokes or pauses using the locally stored slot, then closes the RPC client
                    // and both calls.
                    do {
                        synchronized (target23.stateLock) {
                            reason23 = target23.accountState;
                            // A null account state ends the task with an IllegalArgumentException
                            // before any teardown in that pass.
                            if (reason23 == null) {
                                throw new IllegalArgumentException("Required value was null.");
                            }
                        }

                        target23.releaseRegistration(false);

                        // A DETACHED scope skips the slot handling and goes straight to closing
                        // its resources.
                        if (reason23 != DetachReason.DETACHED) {
                            JSONObject localProof = target23.readLocalStatus();
                            JSONObject slot = localProof == null ? null : localProof.optJSONObject("slot");

                            if (slot != null) {
                                AccountSettings restored = ForegroundCallScope.parseBinding(slot);
                                AccountSettings currentBinding = target23.binding;

                                // The binding restored from the slot must serialize to the same
                                // bytes as the current binding, when one is set. On a mismatch the
                                // task logs and returns null at once, so the rest of that pass
                                // does not run.
                                if (currentBinding != null
                                        && !Arrays.equals(currentBinding.toBytes(), restored.toBytes())) {
                                    Analytics.error("Call cleanup slot changed");
                                    return null;
                                }

                                // The restored binding is only used, and stored on the scope, when
                                // the scope accepts it as matching.
                                if (target23.matchesBinding(restored)) {
                                    target23.binding = restored;

                                    // A signed-out account sends revoke and then retire for the
                                    // binding, in that order.
                                    if (reason23 == DetachReason.SIGNED_OUT) {
                                        target23.sendExpectedBinding("revoke", restored);
                                        target23.sendExpectedBinding("retire", restored);
                                    } else if (!slot.getBoolean("revoked") && slot.getBoolean("key_recorded")) {
                                        byte[] keyMaterial = (byte[]) context23.keyMaterial;

                                        CallConfig snapshotInput = new CallConfig(restored, keyMaterial);
                                        ComponentHolder snapshot = target23.sessionHandle;

                                        // The snapshot is created once, under a random UUID id,
                                        // and cached on sessionHandle, so later passes of the loop
                                        // reuse the same id.
                                        if (snapshot == null) {
                                            String snapshotId = Objects.requireNonNull(
                                                UUID.randomUUID().toString()
                                            );
                                            snapshot = new ComponentHolder(
                                                snapshotId,
                                                22,
                                                target23.fetchSnapshot(snapshotInput)
                                            );
                                            target23.sessionHandle = snapshot;
                                        }

                                        NativeCall pauseRpc = target23.getRpcClient();
                                        // pause gets the snapshot's primary and secondary values
                                        // as strings, alongside the config built from the restored
                                        // binding and the ticket's key material.
                                        pauseRpc.pause(
                                            snapshotInput,
                                            (String) snapshot.primary,
                                            (String) snapshot.secondary
                                        );
                                    }
                                }
                            }
                        }

                        // The RPC client is closed and dropped on every pass, whatever the detach
                        // reason.
                        NativeCall rpc = target23.rpcClient;
                        if (rpc != null) {
                            rpc.close();
                        }
                        target23.rpcClient = null;

                        synchronized (target23.stateLock) {
                            // The crypto callback is keyed by the registration UUID, so it is
                            // removed before the id is cleared.
                            UUID registrationToken = target23.registrationId;
                            if (registrationToken != null) {
                                target23.cryptoSession.removeCallback(registrationToken);
                            }
                            target23.registrationId = null;
                            target23.registration = null;

                            SessionState foreground = target23.foregroundCall;
                            if (foreground != null) {
                                foreground.close();
                            }

                            BackgroundCall background = target23.backgroundCall;
                            if (background != null) {
                                background.close();
                            }
                        }

                        // Locks are nested as ticket lock, then stateLock.
                        synchronized (context23.lock) {
                            synchronized (target23.stateLock) {
                                // The pass counts as complete only if accountState still holds the
                                // same reason read at its start. For example, SIGNED_OUT at the
                                // start and DETACHED by the end causes one more pass with
                                // DETACHED. On completion, the ticket's claim on the scope is
                                // released.
                                cleared23 = target23.accountState == reason23;
                                if (cleared23 && context23.activeScope == target23) {
                                    context23.activeScope = null;
                                }
                            }
                        }
                    } while (!cleared23);

                    // After the loop the scope digest is overwritten with zeros and then dropped.
                    byte[] digest23 = target23.scopeDigest;
                    if (digest23 != null) {
                        Arrays.fill(digest23, 0, digest23.length, (byte) 0);
                    }
                    target23.scopeDigest = null;
                    return Unit.INSTANCE;

                // Runs a group room action. It first asks the native side whether rooms are
                // supported, then validates the action, then runs it exclusively on the RPC
                // client, and finally checks the crypto epoch.
                case 22:
                    ForegroundCallScope scope22 = (ForegroundCallScope) this.receiver;
                    JSONObject roomAction = (JSONObject) this.argument;

                    request = new JSONObject().put("op", "group_room_support");
                    byte[] supportBytes = scope22.getRpcClient().request(request);
                    Charset supportCharset = Charsets.UTF_8;
                    String supportText = new String(supportBytes, supportCharset);

                    // A reply with "available": false raises
                    // InvalidNameException("rooms_unsupported") before any scope is acquired.
                    if (!new JSONObject(supportText).getBoolean("available")) {
                        throw new InvalidNameException("rooms_unsupported");
                    }

                    String action = roomAction.getString("action");
                    // Only these six action names are accepted. Any other name fails the
                    // requirement.
                    if (!ArrayUtils.toSet(new String[]{"current", "start", "join", "reconcile", "leave", "abandon"})
                        .contains(action)) {
                        Requirements.throwIllegalArgument("Failed requirement.");
                        return null;
                    }

                    String groupId;
                    // The group id comes from the top level for current, start and abandon. For
                    // join, reconcile and leave it comes from the nested binding, so
                    // {"action":"join","binding":{"group_id":"g"}} gives "g".
                    if (ArrayUtils.toSet(new String[]{"current", "start", "abandon"}).contains(action)) {
                        groupId = roomAction.getString("group_id");
                    } else {
                        groupId = roomAction.getJSONObject("binding").getString("group_id");
                    }

                    // Every action except "current" passes true as the second argument. The
                    // returned flag is only used on failure, to decide whether a "start" should
                    // clear the held scope name.
                    boolean acquired22 = scope22.acquireScope(groupId, !Intrinsics.areEqual(action, "current"));

                    try {
                        scope22.ensureStoreOpen();
                        NativeCall actionRpc = scope22.getRpcClient();
                        CallV2Handle handle = scope22.registration;
                        if (handle == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }

                        ActionRunner runner = new ActionRunner(actionRpc, handle, roomAction, 19);
                        // The action runs through runExclusive with an ActionRunner of type 19.
                        // The raw reply bytes are the task's result.
                        byte[] bytes22 = (byte[]) actionRpc.runExclusive(runner);

                        scope22.checkState();
                        CallAccountAuthority crypto22 = scope22.cryptoSession;
                        ShareStore activeBinding = scope22.activeSession;
                        if (activeBinding == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }

                        BindingState cachedKey = scope22.cachedKeyHandle;
                        if (cachedKey == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }

                        // Before the epoch check, both the active session and the cached key
                        // handle must be non-null, or the task fails.
                        crypto22.requireEpoch(activeBinding, cachedKey);
                        boolean closeStore22 = true;
                        // When a scope name is held, the store stays open for later work.
                        // Otherwise it is force-closed before returning.
                        synchronized (scope22.stateLock) {
                            String groupKey = scope22.heldScopeName;
                            if (groupKey != null) {
                                closeStore22 = false;
                            }
                        }
                        if (closeStore22) {
                            scope22.forceCloseStore();
                        }

                        return bytes22;
                    } catch (Exception ex22) {
                        // Close failures are swallowed, so the exception rethrown below is the one
                        // from the action.
                        try {
                            scope22.forceCloseStore();
                        } catch (Throwable ignored) {
                        }

                        if (Intrinsics.areEqual(action, "start") && acquired22) {
                            synchronized (scope22.stateLock) {
                                // The held name is cleared only if it still equals this group id,
                                // so a name held for a different group is left alone.
                                if (Intrinsics.areEqual(scope22.heldScopeName, groupId)) {
                                    scope22.heldScopeName = null;
                                }
                            }
                        }

                        throw ex22;
                    }

                // Same lease renewal as case 25, but the follow-up check is on a background call
                // instead of a session state.
                case 21:
                    ForegroundCallScope scope21 = (ForegroundCallScope) this.receiver;
                    BackgroundCall state21 = (BackgroundCall) this.argument;

                    scope21.ensureHeldCallOpen();
                    NativeCall rpc21 = scope21.getRpcClient();
                    request = new JSONObject().put("op", "renew_call_lease");
                    rpc21.request(request);
                    scope21.checkState();
                    state21.ensureNotClosed();
                    return Unit.INSTANCE;

                // Forwards the provider to the plugin handler. Its own result is discarded.
                case 20:
                    ((PluginHandler) this.receiver).handleResult((LazyProvider) this.argument);
                    return Unit.INSTANCE;

                // Opens the store for an incoming offer, found by the offer's sdp value.
                case 19:
                    CallSession bootstrap = (CallSession) this.receiver;
                    IncomingOffer resolvedOffer = (IncomingOffer) this.argument;
                    ForegroundCallScope scope19 = bootstrap.store;
                    String offerId = resolvedOffer.sdp;

                    Semaphore lock19 = scope19.operationLock;
                    // tryAcquire does not wait: if another operation holds the permit, the task
                    // fails at once with status code 3 instead of blocking.
                    if (!lock19.tryAcquire()) {
                        throw new CallStatusException(3, 0);
                    }

                    try {
                        BackgroundCall state19 = scope19.getBackgroundCall(offerId);
                        // The store is opened with the call id of the background call's host
                        // offer. The permit is released in finally, whether this succeeds or
                        // fails.
                        return scope19.openStore(state19.host.offer.callId, null, state19);
                    } finally {
                        lock19.release();
                    }

                // Posts a type 22 DispatchRunnable to the main handler and returns without waiting
                // for it to run.
                case 18:
                    CallSession owner18 = (CallSession) this.receiver;
                    OutgoingCall event = (OutgoingCall) this.argument;

                    DispatchRunnable callback = new DispatchRunnable(owner18, 22, event);
                    CallRegistry.mainHandler.post(callback);
                    return Unit.INSTANCE;

                // Passes the session's started value to the listener.
                case 17:
                    UnaryFunction listener17 = (UnaryFunction) this.receiver;
                    CallSession session17 = (CallSession) this.argument;
                    listener17.invoke(session17.started);
                    return Unit.INSTANCE;

                // Releases this timeout, then clears the session's timeout field only if it still
                // refers to it, so a timeout set later is not cleared.
                case 16:
                    callinfo.CallInfo oracle16 = (callinfo.CallInfo) this.receiver;
                    CallSession session16 = (CallSession) this.argument;

                    oracle16.release();
                    if (session16.timeout == oracle16) {
                        session16.timeout = null;
                    }
                    return Unit.INSTANCE;

                // Runs a type 1 store operation for the call id exclusively on the scope. Returns
                // TRUE when the operation does not throw.
                case 15:
                    CallSession owner15 = (CallSession) this.receiver;
                    String callId15 = (String) this.argument;
                    ForegroundCallScope scope15 = owner15.store;

                    CallStoreOperation operation15 = new CallStoreOperation(scope15, callId15, 1);
                    scope15.runExclusive(operation15);
                    return Boolean.TRUE;

                // Runs a type 1 registration task exclusively, then schedules end-of-call work.
                case 14:
                    CallSession owner14 = (CallSession) this.receiver;
                    Context startContext14 = (Context) this.argument;
                    ForegroundCallScope scope14 = owner14.store;

                    RegistrationTask registration14 = new RegistrationTask(scope14, 1);
                    scope14.runExclusive(registration14);

                    try {
                        // Any failure while scheduling is ignored, so the task still returns TRUE
                        // after the registration task has run.
                        CallProtocol.scheduleCallEndWork(
                            startContext14,
                            owner14.store.getSessionToken(),
                            owner14.callId
                        );
                    } catch (Throwable ignored) {
                    }

                    return Boolean.TRUE;

                // Hands the incoming payload to a type 13 ActionRunner that runs exclusively on
                // the scope.
                case 13:
                    CallSession receiver13 = (CallSession) this.receiver;
                    byte[] incomingPayload13 = (byte[]) this.argument;

                    try {
                        ForegroundCallScope decryptedScope = receiver13.store;

                        CleanupTicketHolder scopeContext13 = decryptedScope.context;
                        ActionRunner operation13 = new ActionRunner(decryptedScope, incomingPayload13, scopeContext13, 13);

                        decryptedScope.runExclusive(operation13);
                    } finally {
                        // The caller's payload array is zeroed in finally, whether or not the
                        // operation throws.
                        Arrays.fill(incomingPayload13, 0, incomingPayload13.length, (byte) 0);
                    }

                    return Boolean.TRUE;

                // Reads the shared strings on the calling thread and posts them to the success
                // callback on the main handler as a type 18 runnable.
                case 12:
                    MainActivity activity = (MainActivity) this.receiver;
                    Callback success = (Callback) this.argument;
                    int pipRatio = MainActivity.DEFAULT_PIP_RATIO;

                    ArrayList staged = ExternalShareHandler.INSTANCE.getSharedStrings(activity);
                    activity.mainHandler.post(new DispatchRunnable(success, 18, staged));
                    return Unit.INSTANCE;

                // The cancellation check runs before the step action.
                case 11:
                    TransferState target11 = (TransferState) this.receiver;
                    StepCheckAction checkpoint11 = (StepCheckAction) this.argument;
                    target11.checkCanceled();
                    checkpoint11.invoke();
                    return Unit.INSTANCE;

                // On any failure the journal entries are closed before rethrowing. On success they
                // are left as they are.
                case 10:
                    ValueSupplier operation10 = (ValueSupplier) this.receiver;
                    JournalStore session10 = (JournalStore) this.argument;

                    try {
                        return operation10.invoke();
                    } catch (Throwable ex10) {
                        session10.closeEntries();
                        throw ex10;
                    }

                // Reports whether the owner's resumable upload has a pending entry for this share
                // action's id.
                case 9:
                    TokenBinding owner9 = (TokenBinding) this.receiver;
                    ShareAction destination9 = (ShareAction) this.argument;

                    boolean hasPendingAction9 = ((ResumableUpload) owner9.upload).hasPending(destination9.id);
                    return hasPendingAction9;

                // Opens cloud upload access for a lease. The lease must match the stored active
                // lease, must not be blocked, and the scheduler check must return false.
                case 8:
                    LeaseStore owner8 = (LeaseStore) this.receiver;
                    String lease8 = (String) this.argument;
                    LeaseState selection8 = owner8.loadState();

                    if (!selection8.active || !Intrinsics.areEqual(selection8.lease, lease8)) {
                        LeaseStore.throwUnauthorized();
                        throw null;
                    }

                    // A non-null value read under the "blocked" key means the lease is blocked.
                    boolean activeDenied8 = owner8.stateStore.readBounded(0, "blocked") != null;
                    if (activeDenied8 || (Boolean) owner8.scheduler.invoke()) {
                        LeaseStore.throwUnauthorized();
                        throw null;
                    }

                    // The lease is checked against the journal before the blob is decrypted.
                    owner8.leaseRegistry.removeRun(lease8);
                    // The decrypted lease blob must contain "token" and "origin" strings, or
                    // getString throws.
                    request = owner8.decryptLeaseBlob(selection8);
                    String token8 = request.getString("token");

                    // The token's UTF-8 bytes are zeroed in finally once the access object has
                    // been built, or has failed to build.
                    byte[] keyMaterial8 = token8.getBytes(Charsets.UTF_8);

                    try {
                        String tokenHandle = request.getString("origin");

                        // The access object carries a type 0 BlockCheckAction bound to this store
                        // and lease state.
                        BlockCheckAction guard = new BlockCheckAction(owner8, selection8, 0);
                        return new CloudUploadAccess(lease8, tokenHandle, keyMaterial8, guard);
                    } finally {
                        Arrays.fill(keyMaterial8, 0, keyMaterial8.length, (byte) 0);
                    }

                // Same pending check as case 9, with the resumable upload as the receiver itself.
                case 7:
                    boolean success7 = ((ResumableUpload) this.receiver).hasPending(((ShareAction) this.argument).id);
                    return success7;

                // Computes an HMAC with an existing Android Keystore key.
                case 6:
                    String alias = (String) this.receiver;
                    byte[] segment = (byte[]) this.argument;
                    ExecutorService keyExecutor = HmacKeys.executor;

                    KeyStore store6 = KeyStore.getInstance("AndroidKeyStore");
                    store6.load(null);

                    // A missing alias raises MissingKeyException before any HMAC is attempted.
                    if (!store6.containsAlias(alias)) {
                        throw new MissingKeyException();
                    }

                    try {
                        byte[] value6 = HmacKeys.computeHmac(alias, segment);
                        return value6;
                    } catch (KeyPermanentlyInvalidatedException ignored6) {
                        throw new MissingKeyException();
                    }

                // Creates an HMAC key by trying keystore profiles from strongest to weakest, and
                // keeps the first profile that works.
                case 5:
                    Context context5 = (Context) this.receiver;
                    String alias5 = (String) this.argument;
                    ExecutorService executor = HmacKeys.executor;

                    int sdk = Build.VERSION.SDK_INT;
                    boolean enableStrongBox = sdk >= 28
                        && context5.getPackageManager().hasSystemFeature("android.hardware.strongbox_keystore");

                    wf.f_2 enrollment = AppLockPatterns.APP_LOCK_PATTERN;
                    List<KeyAttempt> ladder;
                    // Below API 28 only the plain profile is tried. From API 28, with StrongBox
                    // present, the order is StrongBox with unlock required, TEE with unlock
                    // required, StrongBox without, TEE without. Without StrongBox, the two TEE
                    // entries are tried.
                    if (sdk < 28) {
                        ladder = com.bumptech.glide.d_2.x(new KeyAttempt(false, false));
                    } else {
                        ArrayList<KeyAttempt> attempts = new ArrayList<>();
                        if (enableStrongBox) {
                            attempts.add(new KeyAttempt(true, true));
                        }
                        attempts.add(new KeyAttempt(false, true));
                        if (enableStrongBox) {
                            attempts.add(new KeyAttempt(true, false));
                        }
                        attempts.add(new KeyAttempt(false, false));
                        ladder = attempts;
                    }

                    Exception failure5 = null;
                    for (KeyAttempt profile : ladder) {
                        try {
                            KeyStore storeA = KeyStore.getInstance("AndroidKeyStore");
                            storeA.load(null);
                            // Any existing key under the alias is deleted first, so each attempt
                            // starts clean.
                            if (storeA.containsAlias(alias5)) {
                                storeA.deleteEntry(alias5);
                            }

                            HmacKeys.createHmacKey(alias5, profile);
                            // A test HMAC over 16 zero bytes confirms the new key is usable. If
                            // creation or this test throws, the next profile is tried.
                            HmacKeys.computeHmac(alias5, new byte[16]);

                            if (!Intrinsics.areEqual(profile, CollectionUtils.first(ladder))) {
                                String label = (profile.strongBox ? "strongbox" : "tee")
                                    + (profile.unlockedDeviceRequired ? "_udr" : "");
                            }

                            // The result maps kind to android_strongbox or android_tee, records
                            // unlocked_device_required, and sets fallback to true when the profile
                            // is not the first in the ladder.
                            String kind = profile.strongBox ? "android_strongbox" : "android_tee";
                            Pair2[] entries = new Pair2[3];
                            entries[0] = new Pair2("kind", kind);
                            Boolean unlocked = profile.unlockedDeviceRequired;
                            entries[1] = new Pair2("unlocked_device_required", unlocked);
                            Pair2 fallback = new Pair2("fallback", !profile.equals(CollectionUtils.first(ladder)));
                            entries[2] = fallback;
                            return MapUtils.mapOf(entries);
                        } catch (StrongBoxUnavailableException ex5) {
                            failure5 = ex5;
                        } catch (Exception ex5) {
                            failure5 = ex5;
                        }
                    }

                    // After every attempt has failed, the alias is deleted so no partial key
                    // remains, and the last failure is thrown.
                    KeyStore cleanup = KeyStore.getInstance("AndroidKeyStore");
                    cleanup.load(null);

                    if (cleanup.containsAlias(alias5)) {
                        cleanup.deleteEntry(alias5);
                    }

                    throw failure5 == null ? new IllegalStateException("no keystore attempt") : failure5;

                // Opens the shared content URI. A null stream is logged and returned as null. A
                // returned stream belongs to the caller, who must close it.
                case 4:
                    Context context4 = (Context) this.receiver;
                    Uri uri4 = (Uri) this.argument;

                    InputStream input4 = context4.getContentResolver().openInputStream(uri4);
                    if (input4 == null) {
                        Analytics.error("Shared content could not be opened.");
                        return null;
                    }
                    return input4;

                // Checks that the camera supports every requested stream use case. This is only
                // possible from API 33. Below that the answer is always FALSE.
                case 3:
                    CameraSettings owner3 = (CameraSettings) this.receiver;
                    List<StreamSpec> specs3 = (List<StreamSpec>) this.argument;

                    ConfigOption requiredControl = CaptureOptions.REQUIRED_CONTROL;
                    CameraCharacteristicsWrapper characteristics3 = owner3.characteristics;

                    if (Build.VERSION.SDK_INT >= 33) {
                        CameraCharacteristics.Key key3 = CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES;

                        long[] useCasesArray3 = (long[]) ((CharacteristicsAccessor) characteristics3).get(key3);
                        // A missing or empty capability array means no use case is supported.
                        if (useCasesArray3 == null || useCasesArray3.length == 0) {
                            return Boolean.FALSE;
                        }

                        HashSet<Long> supported3 = new HashSet<>();
                        for (long useCase : useCasesArray3) {
                            supported3.add(useCase);
                        }

                        // Every requested stream use case has to be supported.
                        for (StreamSpec space : specs3) {
                            if (!supported3.contains(space.useCase.value)) {
                                return Boolean.FALSE;
                            }
                        }
                        return Boolean.TRUE;
                    }

                    return Boolean.FALSE;

                // Passes the holder's value to the listener.
                case 2:
                    UnaryFunction listener2 = (UnaryFunction) this.receiver;
                    LeaseHolder limits2 = (LeaseHolder) this.argument;

                    listener2.invoke(limits2.value);
                    return Unit.INSTANCE;

                // Adds the format as a track to the prepared encoder, which must not be closed. If
                // the format has a capture rate, it is first written as metadata.
                case 1:
                    MultiRoleHolder capture = (MultiRoleHolder) this.receiver;
                    MediaFormat surface = (MediaFormat) this.argument;

                    CallInfo prepared1 = (CallInfo) capture.primary;

                    EncoderCodec codec1 = (EncoderCodec) prepared1.writer;
                    Preconditions.checkState(!prepared1.closed);

                    try {
                        // -Float.MAX_VALUE marks a missing capture-rate key.
                        float captureRate1 = MediaFormatReader.getFloat(surface, "capture-rate", -Float.MAX_VALUE);
                        if (captureRate1 != -Float.MAX_VALUE) {
                            String tag1 = SignalingTag.TAG;
                            // The float's bits are stored big-endian. For example, 30.0f has bits
                            // 0x41F00000, giving bytes 41 F0 00 00.
                            int raw1 = Float.floatToIntBits(captureRate1);
                            byte b3 = (byte) (raw1 >> 24);
                            byte b2 = (byte) (raw1 >> 16);
                            byte b1 = (byte) (raw1 >> 8);
                            byte[] bytes1 = new byte[] { b3, b2, b1, (byte) raw1 };
                            CodecOption option1 = new CodecOption("com.android.capture.fps", bytes1, 0, 23);
                            codec1.addMetadata(option1);
                        }

                        return codec1.addTrack(MediaFormatReader.toFormat(surface));
                    } catch (EncoderException failure1) {
                        io.flutter.view.b_2.n(failure1);
                        return null;
                    }

                // Picks the video qualities and per-controller frame sizes this camera can record.
                // An empty Action is returned when anything needed is missing.
                case 0:
                    CameraRegistry context0 = (CameraRegistry) this.receiver;
                    CapabilityRequest inputs0 = (CapabilityRequest) this.argument;
                    String cameraId0 = inputs0.cameraId;
                    OutputConfig surface0 = inputs0.outputConfig;

                    VideoCapabilities capabilities0 = CameraRegistry.getCapabilities(cameraId0);
                    if (capabilities0 == null) {
                        return new Action();
                    }

                    Set supportedQualities0 = surface0.getQualities();
                    if (supportedQualities0.isEmpty()) {
                        return new Action();
                    }

                    LinkedHashMap qualityTable = QualityDefaults.TABLE;
                    String qualityTag = QualityTables.TAG;
                    Set<VideoQuality> availableProfiles = new LinkedHashSet<>();
                    // A quality profile counts as available when any of its format tables lists
                    // this camera id.
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) QualityTables.ENTRIES.getValue()).entrySet()) {
                        VideoQuality profile = (VideoQuality) entry.getKey();
                        QualityEntry metadata = (QualityEntry) entry.getValue();

                        ArrayList supportedFormats = new ArrayList<>();
                        Iterator formatsIterator = metadata.table.values().iterator();
                        while (formatsIterator.hasNext()) {
                            Map formatMap = (Map) formatsIterator.next();
                            Set perFormat = (Set) formatMap.get(cameraId0);
                            if (perFormat != null) {
                                supportedFormats.addAll(perFormat);
                            }
                        }

                        if (!supportedFormats.isEmpty()) {
                            availableProfiles.add(profile);
                        }
                    }

                    // Only qualities that both the output config supports and this camera offers
                    // are kept.
                    Set commonProfiles = CollectionUtils.intersect(supportedQualities0, availableProfiles);
                    if (commonProfiles.isEmpty()) {
                        return new Action();
                    }

                    List<Size> encoderSizes = surface0.getSupportedSizes(34);

                    // The hash set is presized from the list's size, with 12 used when the size is
                    // unknown.
                    int mapSize = MapUtils.mapCapacity(CollectionUtils2.collectionSizeOrDefault(encoderSizes, 12));
                    HashSet<Size> encoderSet = new HashSet<>(mapSize);
                    CollectionUtils.toCollection(encoderSizes, encoderSet);

                    CallController defaultController = CallController.DEFAULT;

                    // Only entries that really are CallController instances are kept from a copy
                    // of VALUES.
                    List<CallController> controllerCandidates = new ArrayList<>(CallController.VALUES);
                    List<CallController> callControllers = new ArrayList<>();
                    int candidateIndex = 0;
                    int candidateSize = controllerCandidates.size();
                    while (candidateIndex < candidateSize) {
                        Object candidate = controllerCandidates.get(candidateIndex);
                        candidateIndex += 1;
                        if (candidate instanceof CallController) {
                            callControllers.add((CallController) candidate);
                        }
                    }

                    ArrayList<Pair2> pairs = new ArrayList<>();
                    int controllerIndex = 0;
                    int controllerSize = callControllers.size();
                    while (controllerIndex < controllerSize) {
                        Object candidate = callControllers.get(controllerIndex);
                        controllerIndex += 1;

                        CallController controller0 = (CallController) candidate;
                        Iterable<Size> controllerSizes0 = controller0.sizes;
                        Iterator<Size> sizeIterator = controllerSizes0.iterator();

                        Size matchingSize = null;
                        // For each controller, the first size in its own order that the encoder
                        // lists and the camera capabilities accept is chosen. Controllers with no
                        // such size are left out of the map.
                        while (sizeIterator.hasNext()) {
                            Size size0 = sizeIterator.next();
                            if (encoderSet.contains(size0) && capabilities0.isSizeSupported(size0.getWidth(), size0.getHeight())) {
                                matchingSize = size0;
                                break;
                            }
                        }

                        Pair2 matchingPair = null;
                        if (matchingSize != null) {
                            matchingPair = new Pair2(controller0, matchingSize);
                        }

                        if (matchingPair != null) {
                            pairs.add(matchingPair);
                        }
                    }

                    Map<CallController, Size> sizeMap = MapUtils.toMap(pairs);
                    if (sizeMap.isEmpty()) {
                        return new Action();
                    }

                    // Both the common qualities and the size map are non-empty here.
                    return new Action(commonProfiles, sizeMap);

                // Acquires an existing call: sends {"op":"acquire_call","call_id":id} and wraps
                // the granted control scope.
                default:
                    NativeCall selfCall = (NativeCall) this.receiver;
                    String callId = (String) this.argument;
                    request = new JSONObject().put("op", "acquire_call").put("call_id", callId);

                    byte[] callBytes = selfCall.requestRaw(request);
                    Charset callCharset = Charsets.UTF_8;
                    String callText = new String(callBytes, callCharset);
                    JSONObject callResponse = new JSONObject(callText);
                    long callScope = callResponse.getLong("control_scope");

                    // Unlike case 28, the reply must echo the same call id. For example, a request
                    // for "c1" answered with "c2" fails even when its scope is positive.
                    if (callScope <= 0L || !Intrinsics.areEqual(callResponse.getString("call_id"), callId)) {
                        Requirements.throwIllegalArgument("Failed requirement.");
                        return null;
                    }

                    return new CallV2Handle(selfCall.handle, callScope);
            }
        } catch (Throwable thrown) {
            // Written as a throw so the compiler sees the branch end. sneakyThrow itself never
            // returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets checked exceptions leave invoke undeclared. The thrown
        // object is passed on unchanged.
        throw (T) thrown;
    }
}
