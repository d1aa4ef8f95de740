/*
 * Performs one call-store step for a callId, chosen by the operation number, and returns a status,
 * Unit or null. Steps on a background call (0, 2, default) and on a foreground call (3, 4, 5, 6)
 * fetch the session from ForegroundCallScope, check callHeld or phase preconditions, send JSON
 * "op" requests through the store's RPC client in a fixed order, and clear shared fields under
 * stateLock. A failed precondition calls vc.a_2.e with "Check failed." and returns null; step 2's
 * session-mismatch case throws instead. Step 1 acquires a named scope and force-closes the store
 * while it is held.
 */
package app.call2;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallStoreOperation implements of.a_2 {
    public final int operation;
    public final ForegroundCallScope store;
    public final String callId;

    /**
     * Stores which step a() runs. Values 0 to 6 each have a branch, and any other value runs the
     * background end-and-close step.
     */
    public CallStoreOperation(ForegroundCallScope store, String callId, int operation) {
        this.operation = operation;
        this.store = store;
        this.callId = callId;
    }

    @Override
    public final Object a() {
        try {
            Object result;
            boolean held = false;
            switch (this.operation) {
                case 0:
                    return fetchCallState();
                case 1:
                    ForegroundCallScope store2 = this.store;
                    String str = this.callId;
                    // The scope counts as held only if heldScopeName, read under stateLock, equals
                    // this callId after acquiring; otherwise nothing is closed.
                    store2.acquireScope(str, false);
                    synchronized (store2.stateLock) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(store2.heldScopeName, str)) {
                            held = true;
                        }
                    }
                    if (!held) {
                        vc.a_2.e("Check failed.");
                        result = null;
                    } else {
                        store2.forceCloseStore();
                        synchronized (store2.stateLock) {
                            // The name is cleared under the same lock after forceCloseStore
                            // returns, so the scope stays marked held while the store closes.
                            store2.heldScopeName = null;
                        }
                        result = kotlin.Unit.INSTANCE;
                    }
                    return result;
                case 2:
                    ForegroundCallScope store3 = this.store;
                    BackgroundCall session = store3.getBackgroundCall(this.callId);
                    // Closing a background store requires callHeld to be false.
                    if (store3.callHeld) {
                        vc.a_2.e("Check failed.");
                        return null;
                    }
                    session.ensureIdle();
                    store3.releaseRegistration(false);
                    store3.getRpcClient().request(new JSONObject().put("op", "close_store"));
                    synchronized (store3.stateLock) {
                        store3.checkState();
                        // Only the session that was idled before the close_store request is closed
                        // and cleared. If backgroundCall was replaced meanwhile, an
                        // IllegalStateException is thrown instead of returning.
                        if (store3.backgroundCall == session) {
                            session.ensureIdle();
                            session.close();
                            store3.backgroundCall = null;
                            return kotlin.Unit.INSTANCE;
                        }
                        throw new IllegalStateException("Check failed.");
                    }
                case 3:
                    return finishEnd();
                case 4:
                    ForegroundCallScope store4 = this.store;
                    SessionState session2 = store4.getForegroundCall(this.callId);
                    // Creating a call requires callHeld and a phase other than ended, revoked or
                    // answered_elsewhere.
                    if (store4.callHeld) {
                        session2.checkIdle();
                        NativeCallStatus status2 = store4.getCallStatus();
                        if (kotlin.collections.SetsKt.setOf(new String[]{"ended", "revoked", "answered_elsewhere"}).contains(status2.phase)) {
                            vc.a_2.e("Check failed.");
                        } else {
                            // Without a call id in the status, prepare_start and handoff_start run
                            // first. create_call always follows, with checkState and checkIdle
                            // after each request, and the status is read again at the end.
                            if (status2.callId == null) {
                                store4.getRpcClient().request(new JSONObject().put("op", "prepare_start"));
                                store4.checkState();
                                session2.checkIdle();
                                // Throws when the handoff reply carries no call_id.
                                new JSONObject(new String(store4.getRpcClient().request(new JSONObject().put("op", "handoff_start")), kotlin.text.Charsets.UTF_8)).getString("call_id");
                                store4.checkState();
                                session2.checkIdle();
                            }
                            store4.getRpcClient().request(new JSONObject().put("op", "create_call"));
                            store4.checkState();
                            session2.checkIdle();
                            return store4.getCallStatus();
                        }
                    } else {
                        vc.a_2.e("Check failed.");
                    }
                    return null;
                case 5:
                    ForegroundCallScope store5 = this.store;
                    SessionState session3 = store5.getForegroundCall(this.callId);
                    if (!store5.callHeld) {
                        vc.a_2.e("Check failed.");
                        return null;
                    }
                    session3.checkIdle();
                    // Same shape as create_call without the handoff: it requires callHeld, sends
                    // reconcile_call, then returns a freshly read status.
                    store5.getRpcClient().request(new JSONObject().put("op", "reconcile_call"));
                    store5.checkState();
                    session3.checkIdle();
                    return store5.getCallStatus();
                case 6:
                    ForegroundCallScope store6 = this.store;
                    SessionState session4 = store6.getForegroundCall(this.callId);
                    synchronized (session4.lock) {
                        if (!session4.closed) {
                            int i = session4.state;
                            // The listener fires only for an open session with a nonzero state and
                            // a listener set.
                            if (!(i == 0 || session4.listener == null)) {
                                CallStateListener listener = session4.listener;
                                if (listener != null) {
                                    listener.invoke(i);
                                }
                            }
                        }
                    }
                    if (store6.callHeld) {
                        result = store6.getCallStatus();
                    } else {
                        result = null;
                    }
                    // The tick is scheduled whether or not callHeld was set, so a null result
                    // still schedules a tick on an open owner that has media.
                    CallRtcOwner owner = session4.rtcOwner;
                    synchronized (owner.lock) {
                        if (!owner.closed) {
                            CallV2Session media = owner.media;
                            if (media != null) {
                                media.scheduleTick(false);
                            }
                        }
                    }
                    return result;
                default:
                    ForegroundCallScope store7 = this.store;
                    store7.getBackgroundCall(this.callId);
                    if (!store7.callHeld) {
                        vc.a_2.e("Check failed.");
                        return null;
                    }
                    // Ending needs callHeld and a phase of ended or answered_elsewhere; flush_end
                    // is sent before close_store.
                    NativeCallStatus status3 = store7.getCallStatus();
                    if (!status3.phase.equals("ended")) {
                        if (!status3.phase.equals("answered_elsewhere")) {
                            vc.a_2.e("Check failed.");
                            return null;
                        }
                    }
                    store7.getRpcClient().request(new JSONObject().put("op", "flush_end"));
                    store7.checkState();
                    store7.getRpcClient().request(new JSONObject().put("op", "close_store"));
                    synchronized (store7.stateLock) {
                        // The crypto callback, registration and background call are all dropped
                        // under stateLock. callHeld is cleared only after that, outside the lock.
                        UUID uuid = store7.registrationId;
                        if (uuid != null) {
                            store7.cryptoSession.removeCallback(uuid);
                        }
                        store7.registrationId = null;
                        store7.registration = null;
                        BackgroundCall call2 = store7.backgroundCall;
                        if (call2 != null) {
                            call2.close();
                        }
                        store7.backgroundCall = null;
                    }
                    store7.callHeld = false;
                    return kotlin.Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Step 0: under the session lock, passes a nonzero state to the listener if the session is
     * open. It then reads the status only when callHeld is set, and schedules a media tick if the
     * rtc owner is open and has media.
     */
    private final Object fetchCallState() {
        ForegroundCallScope store = this.store;
        BackgroundCall session = store.getBackgroundCall(this.callId);
        synchronized (session.lock) {
            if (!session.closed) {
                int i = session.state;
                if (i != 0) {
                    CallStateListener listener = session.listener;
                    if (listener != null) {
                        listener.invoke(i);
                    }
                }
            }
        }
        NativeCallStatus status = null;
        if (store.callHeld) {
            status = store.getCallStatus();
        }
        CallRtcOwner owner = session.rtcOwner;
        synchronized (owner.lock) {
            if (!owner.closed) {
                CallV2Session media = owner.media;
                if (media != null) {
                    media.scheduleTick(false);
                }
            }
        }
        return status;
    }

    /**
     * Step 3 is the foreground counterpart of the default branch. It has the same callHeld and
     * phase checks and the same flush_end then close_store order, but it closes and clears
     * foregroundCall instead of backgroundCall.
     */
    private final Object finishEnd() throws JSONException, RpcException {
        ForegroundCallScope store4 = this.store;
        store4.getForegroundCall(this.callId);
        if (!store4.callHeld) {
            vc.a_2.e("Check failed.");
            return null;
        }
        NativeCallStatus status = store4.getCallStatus();
        if (!status.phase.equals("ended")) {
            if (!status.phase.equals("answered_elsewhere")) {
                vc.a_2.e("Check failed.");
                return null;
            }
        }
        store4.getRpcClient().request(new JSONObject().put("op", "flush_end"));
        store4.checkState();
        store4.getRpcClient().request(new JSONObject().put("op", "close_store"));
        synchronized (store4.stateLock) {
            UUID uuid = store4.registrationId;
            if (uuid != null) {
                store4.cryptoSession.removeCallback(uuid);
            }
            store4.registrationId = null;
            store4.registration = null;
            SessionState session = store4.foregroundCall;
            if (session != null) {
                session.close();
            }
            store4.foregroundCall = null;
        }
        store4.callHeld = false;
        return kotlin.Unit.INSTANCE;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
