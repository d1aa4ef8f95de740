/*
 * Tracks which activities are started and resumed in CallRegistry's shared sets, and uses those
 * transitions to wind down or revive the current call session. Pause, stop and destroy all funnel
 * into handleActivityInactive. When the resumed set becomes empty, that method disables the scope
 * counter, stops the session queue and cancels its timeout. When the first activity resumes, a
 * hung-up session is discarded, and any other open, unstopped session has its retry timers
 * re-checked and is dispatched again. Start and destroy also compare the activity against
 * CallRegistry's foreground reference, by identity.
 */
package app.call2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import app.activities.ExemptActivity;
import callinfo.CallInfo;

import java.lang.ref.Reference;
import java.util.Set;

public final class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    /**
     * Can run several times for one activity (pause, then stop, then destroy), so it relies on set
     * removal doing nothing for an absent element. The registry is refreshed for an exempt
     * activity even while others stay resumed.
     */
    public static void handleActivityInactive(Activity activity) {
        Set resumed = CallRegistry.resumedActivities;
        resumed.remove(activity);
        if ((activity instanceof ExemptActivity) || resumed.isEmpty()) {
            CallRegistry.refresh();
        }
        // Only the move to no resumed activities winds the session down; pausing one of several
        // activities does nothing more.
        if (resumed.isEmpty()) {
            // A failure while disabling the counter is swallowed so that the queue stop below
            // still runs.
            try {
                CallSession currentSession = CallRegistry.currentSession;
                if (currentSession != null) {
                    ForegroundCallScope scope = currentSession.store;
                    if (scope != null) {
                        scope.setCounterEnabled(false);
                    }
                }
            } catch (Throwable ignored) {
            }
            // The session is read again rather than reused, so a null here skips only the queue
            // and timeout steps.
            CallSession currentSession2 = CallRegistry.currentSession;
            if (currentSession2 != null) {
                CallRegistry callRegistry = CallRegistry.INSTANCE;
                currentSession2.queue.stop();
                try {
                    CallInfo fetchManager = currentSession2.timeout;
                    if (fetchManager != null) {
                        fetchManager.cancel();
                    }
                } catch (Throwable ignored2) {
                }
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        CallRegistry.startedActivities.remove(activity);
        Reference foregroundRef = CallRegistry.foregroundRef;
        // The reference may already be cleared, which yields null and so never matches. The
        // foreground mark is dropped before the inactive handling runs.
        if ((foregroundRef != null ? (Activity) foregroundRef.get() : null) == activity) {
            CallRegistry.setForeground(activity, false);
        }
        handleActivityInactive(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        handleActivityInactive(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        CallSession session;
        Set resumed = CallRegistry.resumedActivities;
        // Emptiness is sampled before the add, so the session work below runs only on the change
        // from zero resumed activities to one.
        boolean isEmpty = resumed.isEmpty();
        resumed.add(activity);
        if (isEmpty && (session = CallRegistry.currentSession) != null && !session.closed) {
            // A hung-up session is discarded instead of resumed, and nothing else is touched.
            if (session.hungUp) {
                CallRegistry.discardSession(session);
                return;
            }
            if (!session.stopped) {
                // Uses elapsedRealtime, a monotonic clock that keeps counting during deep sleep,
                // so the resume time is unaffected by wall-clock changes.
                session.uiState.setLastUiResume(SystemClock.elapsedRealtime());
                LocalCallState localCallState = session.session;
                if (localCallState != null) {
                    RetryScheduler negotiationTimer = localCallState.negotiationTimer;
                    if (negotiationTimer != null) {
                        negotiationTimer.retryIfRequired();
                    }
                }
                IncomingCall remoteCallState = session.remoteState;
                if (remoteCallState != null) {
                    RetryScheduler retryScheduler = remoteCallState.renewalState;
                    if (retryScheduler != null) {
                        retryScheduler.retryIfRequired();
                    }
                }
                IncomingCall activeSignal = session.remoteState;
                // A remote call that is closed but not yet released is bound to the session again
                // before dispatch.
                if (activeSignal != null && activeSignal.closed && !activeSignal.released) {
                    CallRegistry.bindCall(session, activeSignal);
                }
                CallRegistry.dispatchSession(session);
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        CallRegistry.startedActivities.add(activity);
        Reference foregroundRef = CallRegistry.foregroundRef;
        // Becoming started as the foreground activity triggers a refresh; other activities are
        // only recorded.
        if ((foregroundRef != null ? (Activity) foregroundRef.get() : null) == activity) {
            CallRegistry.refresh();
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        CallRegistry.startedActivities.remove(activity);
        handleActivityInactive(activity);
    }
}
