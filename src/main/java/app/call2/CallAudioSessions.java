/*
 * Hands out the one shared call-audio lease. acquireSession must run on the main looper, refuses
 * when z is false or a lease is already stored, and needs the record-audio permission. It then
 * builds the lease, stores it in sharedSession, marks it acquired under its lock and prepares
 * audio. If setup throws, it releases the lease and rethrows. Every refusal logs a reason and
 * returns null.
 */
package app.call2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;
import runtime.LeaseHolder;

public abstract class CallAudioSessions {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static CallAudioLease sharedSession;

    public static CallAudioLease acquireSession(Context context, boolean z, CallTrace callTrace, boolean z2, CallFeedbackAction callFeedbackAction) {
        boolean z3;
        // A call from any other thread is logged and refused, not thrown.
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            Analytics.log("Check failed.");
            return null;
        } else if (!z || sharedSession != null) {
            Analytics.log("call_audio_busy");
            return null;
        } else if (context.checkSelfPermission("android.permission.RECORD_AUDIO") != 0) {
            Analytics.log("call_microphone_permission_required");
            return null;
        } else {
            // The holder is filled right after the lease is built, so the PeerTask created with it
            // can reach the lease later.
            LeaseHolder leaseHolder = new LeaseHolder();
            CallAudioLease callAudioLease = new CallAudioLease(new PeerTask(leaseHolder, 10, callFeedbackAction));
            leaseHolder.value = callAudioLease;
            // sharedSession is set before the acquired check, so the lease is already published
            // when that check runs.
            sharedSession = callAudioLease;
            synchronized (callAudioLease.lock) {
                // A lease that was released or closed before this point cannot be acquired.
                if (!callAudioLease.released && !callAudioLease.closed) {
                    z3 = true;
                    callAudioLease.acquired = true;
                } else {
                    z3 = false;
                }
            }
            if (!z3) {
                Analytics.log("Check failed.");
                return null;
            }
            try {
                Object obj = leaseHolder.value;
                if (obj == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lease");
                    throw null;
                }
                CallAudioSetup.prepare(context, (CallAudioLease) obj, callTrace, z2);
            } catch (Exception e) {
                Object obj2 = leaseHolder.value;
                if (obj2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lease");
                    throw null;
                }
                ((CallAudioLease) obj2).release();
                throw e;
            }
            Object obj3 = leaseHolder.value;
            if (obj3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lease");
                throw null;
            }
            return (CallAudioLease) obj3;
        }
    }
}
