/*
 * Holds the state of one audio or video call and ties its lifecycle object (policy), the telecom
 * service connection and the shared call manager together for mute, speaker route, caller details
 * and ringtone handling. A mute change goes from setMuted to syncMuteState, which either applies
 * the combined mute value at once or, when the lifecycle's audio session has a scheduler, marks it
 * pending under a new sequence number and hands it to that scheduler. buildSnapshot reports the
 * same flags as a map. Most operations act only while this object is CallManager.activeCall and
 * the lifecycle has not ended. policy must be assigned before any method that reads getPolicy
 * runs, or that method throws.
 */
package app.call2;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.os.Handler;
import android.telecom.Connection;

import base.Failure;
import base.Pair2;
import callbacks.ValueSupplier;
import checks.Checks;
import collections.ArrayUtils;
import collections.MapUtils;
import diagnostics.Analytics;
import errors.Errors;
import app.transfer.PreviewKeyHandler;
import io.polymorph.polymorph.callsv2.CallV2TelecomService;
import io.polymorph.polymorph.callsv2.CallV2VoiceService;
import ringing.CallInfo;
import app.core.ListenerList;
import text.Strings;

import java.util.Map;
import java.util.UUID;

public class Call {
    public final Context context;
    public final boolean enforcePolicy;
    public final ValueSupplier completionCallback;
    public final String callType;
    public final String sessionId;
    public final String correlationId;
    /**
     * Starts at 30000 ms, which is 30 seconds, and can be changed after construction.
     */
    public long timeoutMs;
    public String callerDisplayName;
    /**
     * One of the conditions checked by isHandoffReady.
     */
    public boolean ready;
    public final ListenerList stateStore;
    /**
     * Its requested flag blocks isHandoffReady while set.
     */
    public final PromptState muteGuard;
    /**
     * Mute state the user asked for; syncMuteState ORs it with systemMuted, so it alone cannot
     * unmute a system-muted call.
     */
    public boolean muted;
    public final CallInfo ringDebouncer;
    public final CloseableGroup routeScheduler;
    public final AudioRouteState audioRoute;
    /**
     * Must be set after construction; getPolicy throws an uninitialized-property exception while
     * it is null.
     */
    public CallLifecycle policy;
    public CallV2TelecomService telecomService;
    public CallV2VoiceService voiceService;
    public String callerName;
    public Bitmap avatar;
    public Bitmap avatarIcon;
    public AudioTrack ringTrack;
    public AudioTrack toneTrack;
    public boolean active;
    public boolean audioReady;
    /**
     * When canMute is false, the value is dropped and only the unavailable-control event is
     * reported, so muted is left unchanged.
     */
    public final void setMuted(boolean value) {
        if (canMute()) {
            this.muted = value;
            syncMuteState();
            return;
        }
        Analytics.report("call_audio_control_unavailable");
    }

    /**
     * Passes value to the telecom connection's requestAudioRoute only when the service treats this
     * call as current, getActiveConnection returns a lease and the connection reports an available
     * route. The service field and these conditions are read a second time just before the
     * request; any failed check reports the unavailable-control event instead.
     */
    public final void setTelecomMuted(boolean value) {
        CallV2TelecomService service = this.telecomService;
        if (service != null && service.isCallCurrent((CallAudioController) this) && getActiveConnection() != null) {
            CallAudioConnection connection = service.connection;
            if (connection != null && connection.hasRouteAvailable()) {
                CallV2TelecomService current = this.telecomService;
                if (current != null) {
                    if (current.isCallCurrent((CallAudioController) this) && getActiveConnection() != null) {
                        CallAudioConnection connection2 = current.connection;
                        if (connection2 != null && connection2.hasRouteAvailable()) {
                            CallAudioConnection connection3 = current.connection;
                            if (connection3 != null) {
                                connection3.requestAudioRoute(value);
                                return;
                            }
                            // Reached only if the connection field reads null on this third read
                            // after passing the earlier checks.
                            Errors.fail("Required value was null.");
                            return;
                        }
                    }
                    Analytics.report("call_audio_control_unavailable");
                    return;
                }
                Errors.fail("Required value was null.");
                return;
            }
        }
        Analytics.report("call_audio_control_unavailable");
    }

    /**
     * When true it forces the combined mute value on and makes canMute return false.
     */
    public boolean systemMuted;
    /**
     * Set while a mute request is with the audio session's scheduler; it makes canMute false until
     * it is cleared.
     */
    public boolean mutePending;
    public String subtitle;
    public boolean awaitingInitialState;
    /**
     * Incremented for each request sent to the scheduler, so the callback carries the number of
     * the request it answers.
     */
    public long muteSequence;
    public Long lastSequence;
    /**
     * Mute state last applied; buildSnapshot reports it as "muted", separate from the requested
     * value in muted.
     */
    public boolean muteApplied;

    /**
     * Each call gets two fresh random UUIDs, one for the session and one for correlation. The ring
     * handler is built from Action kinds 3 and 4, which updateRingtone runs as onRing and onQuiet.
     * The audio route starts as "unknown".
     */
    public Call(Context context, String callType,
                ValueSupplier completionCallback, boolean enforcePolicy) {
        this.context = context;
        this.enforcePolicy = enforcePolicy;
        this.completionCallback = completionCallback;
        this.callType = callType;
        String sessionId = UUID.randomUUID().toString();
        this.sessionId = sessionId;
        String correlationId = UUID.randomUUID().toString();
        this.correlationId = correlationId;
        this.timeoutMs = 30000L;
        this.callerDisplayName = "Lumora";
        this.stateStore = new ListenerList();
        this.muteGuard = new PromptState();
        this.ringDebouncer = new CallInfo(new Action(this, 3), new Action(this, 4));
        this.routeScheduler = new CloseableGroup(new CallFeedbackAction((CallAudioController) this, 5), new CallFeedbackAction((CallAudioController) this, 6), new CallUtilFunctions(2));
        AudioRouteState route = new AudioRouteState();
        route.route = "unknown";
        this.audioRoute = route;
        this.awaitingInitialState = true;
    }

    /**
     * Builds the state map for the given sequence number. mute_pending reads false once the
     * lifecycle has ended, even if the flag is still set. can_speaker uses the same checks as
     * setTelecomMuted. route_pending is true while audioRoute.speakerphone holds a requested
     * value. For example, on the active, unended call with no pending request and no system mute,
     * can_mute is true.
     */
    public final Map buildSnapshot(long sequence) {
        CallV2TelecomService service = this.telecomService;
        CallAudioConnection connection;
        return MapUtils.mapOf(new Pair2[]{
                new Pair2("sequence", sequence),
                new Pair2("can_mute", canMute()),
                new Pair2("muted", this.muteApplied),
                new Pair2("mute_pending", ((!getPolicy().ended) && this.mutePending)),
                new Pair2("system_muted", this.systemMuted),
                new Pair2("can_speaker", (service != null && service.isCallCurrent((CallAudioController) this)
                        && getActiveConnection() != null
                        && (connection = service.connection) != null
                        && connection.hasRouteAvailable())),
                new Pair2("route", this.audioRoute.route),
                new Pair2("route_pending", (this.audioRoute.speakerphone != null))
        });
    }

    /**
     * Only the call registered as CallManager.activeCall can change mute, and only while it has
     * not ended, no mute request is in flight and the system has not muted it.
     */
    public final boolean canMute() {
        return CallManager.activeCall == this && !getPolicy().ended && !this.mutePending && !this.systemMuted;
    }

    /**
     * The desired value is muted OR systemMuted. For example, a user unmute while systemMuted is
     * true still sends true. With a session scheduler, the sequence goes from, say, 4 to 5,
     * mutePending is set and the scheduler gets a callback that carries 5 and the desired value;
     * muteApplied is then left for that path. Without a session or scheduler, muteApplied takes
     * the desired value at once.
     */
    public final void syncMuteState() {
        boolean desired = this.muted || this.systemMuted;
        CallAudioLease session = this.getPolicy().session;
        if (session != null) {
            CallSignalingGate callGate = session.scheduler;
            if (callGate != null) {
                long sequence = ++this.muteSequence;
                this.mutePending = true;
                callGate.setActive(desired, new ForegroundPostAction((CallAudioController) this, sequence, desired));
                return;
            }
        }
        this.muteApplied = desired;
    }

    /**
     * For video calls, "voice" in the lifecycle's status text is replaced with "video", so "voice
     * call" becomes "video call"; other call types get the text unchanged.
     */
    public final String getMediaMode() {
        if (this.callType.equals("video")) {
            return Strings.replace(getPolicy().getStatusText(), "voice", "video");
        }
        return this.getPolicy().getStatusText();
    }

    /**
     * The lifecycle's end is invoked with the given reason even when the lifecycle has already
     * ended.
     */
    public final void dispatchAction(EndReason action) {
        if (!getPolicy().ended) {
            getPolicy();
            getPolicy();
            action.toString();
        }
        getPolicy().end(action);
    }

    /**
     * Returns the assigned lifecycle or throws through the Kotlin intrinsics helper; the trailing
     * throw null is never reached.
     */
    public final CallLifecycle getPolicy() {
        CallLifecycle callCallbacks = this.policy;
        if (callCallbacks != null) return callCallbacks;
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("policy");
        throw null;
    }

    /**
     * Returns the lifecycle's audio session only while the lifecycle has not ended, the session
     * reports isHeld and a voice service is attached; in every other case it returns null.
     */
    public final CallAudioLease getActiveConnection() {
        CallAudioLease session = getPolicy().session;
        if (session != null) {
            CallLifecycle policy = getPolicy();
            if (!policy.ended) {
                CallAudioLease connection = session;
                if (connection.isHeld()
                        && this.voiceService != null) {
                    return session;
                }
            }
        }
        return null;
    }

    /**
     * True only for calls that enforce the policy, are ready, whose lifecycle has neither ended
     * nor started, and whose mute guard has no request.
     */
    public final boolean isHandoffReady() {
        return enforcePolicy && ready && !getPolicy().ended
                && !getPolicy().started
                && !muteGuard.requested;
    }

    /**
     * Does nothing unless this is the active call and its lifecycle has not ended. Under
     * enforcePolicy, hiding the name replaces the display name with the fixed default and clears
     * callerName. Hiding either the name or the photo drops the bitmap. Otherwise callerName falls
     * back from origin to address.
     */
    public final void updateCallerInfo(CallerInfo info, Bitmap bitmap) {
        String label = info.label;
        CallerDisplayFlags presentation = info.presentation;
        Handler handler = CallManager.mainHandler;
        if (CallManager.activeCall == this && !getPolicy().ended) {
            this.callerDisplayName = (enforcePolicy && !presentation.showName) ? "Lumora" : label;
            if (enforcePolicy && (!presentation.showName || !presentation.showPhoto)) {
                bitmap = null;
            }
            this.avatar = bitmap;
            String name;
            if (enforcePolicy && !presentation.showName) {
                name = null;
            } else {
                name = info.origin;
                if (name == null) {
                    name = info.address;
                }
            }
            this.callerName = name;
            Bitmap icon;
            if (bitmap != null) {
                Object thumbnail;
                try {
                    // A failure while making the circular thumbnail is caught and turned into a
                    // null icon, so the caller details still update without an icon.
                    thumbnail = PreviewKeyHandler.circularThumbnail(PreviewKeyHandler.INSTANCE, bitmap);
                } catch (Throwable e) {
                    thumbnail = new Failure(e);
                }
                icon = (Bitmap) (thumbnail instanceof Failure ? null : thumbnail);
            } else {
                icon = null;
            }
            this.avatarIcon = icon;
            this.subtitle = null;
            CallV2TelecomService telecomService = this.telecomService;
            if (telecomService != null) {
                if (telecomService.isCallCurrent((CallAudioController) this)) {
                    Connection connection = telecomService.connection;
                    if (connection != null) {
                        // The second argument 1 is the telecom presentation value for an allowed
                        // name.
                        connection.setCallerDisplayName(this.callerDisplayName, 1);
                    }
                }
            }
            CallManager.updateCallNotification((CallAudioController) this);
        }
    }

    /**
     * A change from connecting to connected while an audio lease is active marks the route
     * scheduler closed, unless the scheduler has been disposed. The ringtone, the lifecycle's
     * remote state and the notification are updated for every change, even after the call has
     * ended.
     */
    public final void onStateChanged(String oldState, String newState) {
        if (!getPolicy().ended) {
            boolean enteredConnected = oldState.equals("connecting")
                    && newState.equals("connected");
            boolean hasSession = getActiveConnection() != null;
            CloseableGroup scheduler = this.routeScheduler;
            if (!scheduler.disposed && enteredConnected && hasSession) {
                scheduler.closed = true;
            }
        }
        updateRingtone(oldState, newState);
        getPolicy().onRemoteState(oldState, newState);
        Handler handler = CallManager.mainHandler;
        CallManager.updateCallNotification((CallAudioController) this);
    }

    /**
     * Leaves an armed debouncer alone. For calls that enforce the policy, or for any change other
     * than unreconciled or ringing going to idle, the debouncer is reset. Otherwise ringing is
     * true only for ringing going to idle on the active, unended call whose lifecycle needs a
     * session, has media ready and is answered. For example, with those flags true and
     * debouncer.ringing false, onRing runs once and later identical changes run nothing.
     */
    public final void updateRingtone(String oldState, String newState) {
        Call active = CallManager.activeCall;
        int needsWarmup = (this == active && !getPolicy().ended
                && getPolicy().needsSession
                && getPolicy().mediaReady
                && getPolicy().answered) ? 1 : 0;
        CallInfo debouncer = this.ringDebouncer;
        if (debouncer.armed) return;
        if (enforcePolicy
                || !ArrayUtils.asList(new String[]{"unreconciled", "ringing"}).contains(oldState)
                || !newState.equals("idle")) {
            debouncer.reset();
            return;
        }
        boolean ringing = oldState.equals("ringing") && needsWarmup != 0;
        if (ringing != debouncer.ringing) {
            debouncer.ringing = ringing;
            try {
                Action action = (Action) (ringing ? debouncer.onRing : debouncer.onQuiet);
                action.run();
            } catch (Exception unused) {
                // A failing ring or quiet action resets the debouncer instead of propagating.
                debouncer.reset();
            }
        }
    }
}
