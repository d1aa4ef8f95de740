/*
 * Groups three callbacks that capture four objects each and are chosen by caseId. Case 0 keeps a
 * capped collection of strings in string-set entries of a store, case 1 creates a call media
 * channel from an ICE configuration, and the last completes a session result from a throwable.
 * Each case casts the captured objects and the argument to the types it needs. Case 0 uses the
 * CallResultReply keys also written by ActionCallback and PredicateCallback, and it locks on the
 * CallResultReply while it moves or evicts entries.
 */
package app.callback;

import android.content.Context;

import app.call2.AudioCallFactory;
import app.call2.CallAudioLease;
import app.call2.CallRegistry;
import app.call2.CallSession;
import app.call2.IncomingCall;
import app.call2.CameraStateChannel;
import app.call2.IceConfiguration;
import app.call2.IncomingOffer;
import app.call2.TaskRunnable;
import app.capture.CaptureError;
import app.prefs.CardinalityChecker;
import app.support.permission.CallAction2;
import app.support.permission.ErrorCode;
import app.support.permission.SessionStarter;
import app.support.permission.SessionHandle;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import yf.a0_2;
import yf.d0_2;
import yf.q_2;

/**
 * caseId 0 and 1 select their own branches; any other value runs the session-result branch.
 */
public final class MultiCallback implements of.l_2 {
    public final int caseId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public MultiCallback(Object first, Object second, Object third, Object fourth, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object c(Object obj) {
        switch (this.caseId) {
            case 0: {
                CallResultReply callResultReply = (CallResultReply) this.first;
                String str = (String) this.second;
                String str2 = (String) this.third;
                x2.d_2 cacheKey = (x2.d_2) this.fourth;
                x2.b_2 store = (x2.b_2) obj;
                // When the stored owner already equals str, str is moved rather than added: if
                // findKey locates a key for str whose a field differs from str2, str is removed
                // there and added to cacheKey's set.
                if (((String) CardinalityChecker.getOrDefault(store, CallResultReply.OWNER_KEY, "")).equals(str)) {
                    x2.d_2 cacheKeyFindKey = callResultReply.findKey(store, str);
                    if (cacheKeyFindKey != null && !cacheKeyFindKey.a.equals(str2)) {
                        synchronized (callResultReply) {
                            callResultReply.removeKey(store, str);
                            HashSet hashSet = new HashSet((Collection) CardinalityChecker.getOrDefault(store, cacheKey, new HashSet()));
                            hashSet.add(str);
                            store.d(cacheKey, hashSet);
                        }
                    }
                } else {
                    x2.d_2 cacheKey2 = CallResultReply.COUNT_KEY;
                    // The count defaults to 0, and when the next add would make it exactly 30, one
                    // string is evicted first.
                    long jLongValue = ((Long) CardinalityChecker.getOrDefault(store, cacheKey2, 0L)).longValue();
                    if (jLongValue + 1 == 30) {
                        synchronized (callResultReply) {
                            // The count is read again inside the lock, and the eviction lowers it
                            // by one before the add below writes it back.
                            long jLongValue2 = ((Long) CardinalityChecker.getOrDefault(store, cacheKey2, 0L)).longValue();
                            String str3 = "";
                            Set values = new HashSet<>();
                            String str4 = null;
                            // Drop the smallest stored value across all set entries
                            for (Map.Entry entry : (Set<Map.Entry>) store.a().entrySet()) {
                                if (entry.getValue() instanceof Set) {
                                    Set set = (Set) entry.getValue();
                                    int length = set.toArray().length;
                                    for (int i5 = 0; i5 < length; i5++) {
                                        String string = (String) set.toArray()[i5];
                                        // compareTo picks the lexicographically smallest string;
                                        // on ties the first one seen wins, together with its set
                                        // and its key's a field.
                                        if (str4 == null || str4.compareTo(string) > 0) {
                                            str4 = string;
                                            str3 = ((x2.d_2) entry.getKey()).a;
                                            values = set;
                                        }
                                    }
                                }
                            }
                            HashSet hashSet2 = new HashSet(values);
                            hashSet2.remove(str4);
                            store.d(new x2.d_2(str3), hashSet2);
                            // Example: a stored count of 29 gives 29 + 1 == 30, so one string is
                            // evicted and the count written as 28; the add below then writes 29
                            // again.
                            jLongValue = jLongValue2 - 1;
                            store.c(CallResultReply.COUNT_KEY, Long.valueOf(jLongValue));
                        }
                    }
                    // The set is copied before adding, so the store is given a new set rather than
                    // the one it returned.
                    HashSet hashSet3 = new HashSet((Collection) CardinalityChecker.getOrDefault(store, cacheKey, new HashSet()));
                    hashSet3.add(str);
                    store.d(cacheKey, hashSet3);
                    store.c(CallResultReply.COUNT_KEY, Long.valueOf(jLongValue + 1));
                    // str becomes the owner, so the next call with the same str takes the first
                    // branch.
                    store.c(CallResultReply.OWNER_KEY, str);
                }
                return null;
            }
            case 1: {
                IncomingOffer incomingOffer = (IncomingOffer) this.first;
                final CallAudioLease callAudioLease = (CallAudioLease) this.second;
                final CallSession callSession = (CallSession) this.third;
                final IncomingCall callSession2 = (IncomingCall) this.fourth;
                IceConfiguration iceConfiguration = (IceConfiguration) obj;
                // A video offer uses factory mode 0 and any other media type uses mode 1; the two
                // paths are otherwise identical.
                if (incomingOffer.offer.mediaType.equals("video")) {
                    Context context = CallRegistry.appContext;
                    // An unset application context raises Kotlin's uninitialized-property
                    // exception.
                    if (context == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appContext");
                        throw null;
                    }
                    CameraStateChannel call2 = (CameraStateChannel) iceConfiguration.useCredentials(new AudioCallFactory(context, callAudioLease, iceConfiguration, 0));
                    // The session wiring is posted to the main handler rather than run here, and
                    // the channel is returned without waiting for it.
                    CallRegistry.mainHandler.post(new TaskRunnable(callSession, callSession2, call2, 1));
                    return call2;
                }
                Context context2 = CallRegistry.appContext;
                if (context2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                final CameraStateChannel call22 = (CameraStateChannel) iceConfiguration.useCredentials(new AudioCallFactory(context2, callAudioLease, iceConfiguration, 1));
                CallRegistry.mainHandler.post(new TaskRunnable(callSession, callSession2, call22, 1));
                return call22;
            }
            default: {
                SessionStarter sessionStarter = (SessionStarter) this.first;
                d0_2 deferredValue = (d0_2) this.second;
                ErrorCode errorCode = (ErrorCode) this.third;
                SessionHandle sessionTaskState = (SessionHandle) this.fourth;
                Throwable th = (Throwable) obj;
                // A CaptureError with code 3 launches a CallAction2 in the hub's scope and returns
                // without completing the callback; any other throwable, or null, completes it.
                if (th instanceof CaptureError) {
                    int i2 = ((CaptureError) th).code;
                    if (i2 == 3) {
                        a0_2.u(sessionStarter.hub.scope, null, null, new CallAction2(sessionStarter, sessionTaskState, errorCode, null), 3);
                        return kotlin.Unit.INSTANCE;
                    }
                }
                q_2 resultCallback = errorCode.callback;
                deferredValue.getClass();
                // Cancellation goes to z and other failures to g0, while success passes the
                // deferred value's d() to T, as in ActionCallback case 3.
                if (th != null) {
                    if (th instanceof CancellationException) {
                        resultCallback.z((CancellationException) th);
                    } else {
                        resultCallback.g0(th);
                    }
                } else {
                    resultCallback.T(deferredValue.d());
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
