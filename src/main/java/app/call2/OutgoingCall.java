/*
 * Holds one outgoing call's connection, secure channel, media controllers, flags and renewal
 * timer. release tears down the media and the channel. buildStatus turns the current fields into a
 * status map and stamps each build with a fresh sequence value that the audio snapshot shares.
 * Flags such as released and endRequested are plain fields written from outside, for example by
 * NegotiationCleanup after a failed transition while closing.
 */
package app.call2;

import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.core.ShareStore;
import policy.BackoffPolicy;

/**
 * Per-call state meant for the main looper. buildStatus refuses to run anywhere else, and sequence
 * is updated without locking on that basis.
 */
public final class OutgoingCall {
    public final OutgoingIntent connection;
    public final SecureBytes channel;
    public final ShareStore stateLock;
    /**
     * Only five of its fields reach the status map: callId, phase, revision, mediaCode and
     * sessionCode.
     */
    public NativeCallStatus callInfo;
    public CallAudioController audioControls;
    public VideoTrackBinder videoControls;
    /**
     * Read here only by buildStatus, which reports it as end_requested.
     */
    public boolean endRequested;
    public boolean released;
    /**
     * Starts as "idle"; this class never changes it and only reports it as media_phase.
     */
    public String mediaPhase = "idle";
    /** The label shown while the call connects. */
    public String connectingLabel;
    public final RetryScheduler renewalTimer;
    /**
     * Never reset; it grows by one per main-looper status build and is read nowhere else in this
     * class.
     */
    public long sequence;
    public CameraStateChannel videoState;
    public boolean closing;
    public Long startedAt;
    /** Plays the ringback; a wake for this call stops it. */
    public final Ringer ringer = new Ringer();
    /** The local audio track, while one exists. */
    public AudioTrackState audio;
    /** Whether the intent asks for video, and the call id and callee it names. */
    public final boolean video;
    public final CallTarget target;

    public OutgoingCall(OutgoingIntent outgoingIntent, SecureBytes secureBytes) {
        this.connection = outgoingIntent;
        this.channel = secureBytes;
        // Created here and exposed only through getStateLock; this class never locks on it itself.
        this.stateLock = new ShareStore(17, false);
        this.renewalTimer = new RetryScheduler(new BackoffPolicy(15), 2);
        // Case-sensitive: only the exact kind "video" sets video, and "Video" or "audio" leave it
        // false.
        this.video = outgoingIntent.kind.equals("video");
        // The call id in target comes from the intent's operationId.
        this.target = new CallTarget(outgoingIntent.operationId, outgoingIntent.calleeUserId);
    }

    /**
     * Tears down video, audio, the renewal timer and the channel, in that order. videoControls is
     * cleared whether or not it was set, but audioControls and released are left as they are.
     */
    public final void release(boolean immediate) {
        VideoTrackBinder videoTrackBinder = this.videoControls;
        if (videoTrackBinder != null) {
            // immediate chooses disposeAll over dispose. Either way the binder is dropped below.
            if (immediate) {
                videoTrackBinder.release();
            } else {
                videoTrackBinder.dispose();
            }
        }
        this.videoControls = null;
        CallAudioController callAudioController = this.audioControls;
        if (callAudioController != null) {
            // Audio is always ended with EndReason.USER, whatever immediate is.
            callAudioController.dispatchAction(EndReason.USER);
        }
        // The timer is stopped even when no controllers were ever attached, so a call released
        // before its media started still shuts its timer.
        this.renewalTimer.stop();
        // The channel is closed only after the renewal timer has been stopped.
        this.channel.close();
    }

    public final OutgoingIntent getConnection() {
        return this.connection;
    }

    public final CameraStateChannel getVideoState() {
        return this.videoState;
    }

    public final ShareStore getStateLock() {
        return this.stateLock;
    }

    public final boolean isReleased() {
        return this.released;
    }

    public final NativeCallStatus getCallInfo() {
        return this.callInfo;
    }

    public final CallAudioController getAudioControls() {
        return this.audioControls;
    }

    /**
     * Main-looper only. Returns the call entry, renewal state, released, end_requested,
     * media_phase and audio_controls, together with the video entry from the binder or from
     * CallRegistry.buildVideoControls.
     */
    public final LinkedHashMap buildStatus() {
        // Off the main looper no status is built and sequence is not advanced.
        boolean equal = kotlin.jvm.internal.Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper());
        Map callMap = null;
        if (equal) {
            // Every status build advances sequence once, and the same value goes into the audio
            // snapshot. The first build after construction reports 1.
            long j = this.sequence + 1;
            this.sequence = j;
            // With no callInfo, the "call" entry holds null rather than being left out.
            NativeCallStatus nativeCallStatus = this.callInfo;
            if (nativeCallStatus != null) {
                xe.e_2[] pairArr = new xe.e_2[5];
                String callId = nativeCallStatus.callId;
                pairArr[0] = new xe.e_2("call_id", callId);
                String phase = nativeCallStatus.phase;
                pairArr[1] = new xe.e_2("phase", phase);
                // Keys are renamed on the way out: revision goes out as control_scope, mediaCode
                // as control_requested and sessionCode as control_applied.
                Long controlScope = nativeCallStatus.revision;
                pairArr[2] = new xe.e_2("control_scope", controlScope);
                Integer controlRequested = nativeCallStatus.mediaCode;
                pairArr[3] = new xe.e_2("control_requested", controlRequested);
                Integer controlApplied = nativeCallStatus.sessionCode;
                pairArr[4] = new xe.e_2("control_applied", controlApplied);
                callMap = ye.v_2.P(pairArr);
            }
            xe.e_2 pair = new xe.e_2("call", callMap);
            // The renewal entry is the timer's state field as read at this moment, without
            // locking.
            xe.e_2 pair22 = new xe.e_2("renewal", this.renewalTimer.state);
            xe.e_2 pair23 = new xe.e_2("released", Boolean.valueOf(this.released));
            xe.e_2 pair24 = new xe.e_2("end_requested", Boolean.valueOf(this.endRequested));
            xe.e_2 pair25 = new xe.e_2("media_phase", this.mediaPhase);
            CallAudioController callAudioController = this.audioControls;
            Map buildSnapshot;
            if (callAudioController != null) {
                // Example: the third build passes 3 here, and the fallback branch would write 3
                // into its sequence entry instead.
                buildSnapshot = callAudioController.buildSnapshot(j);
            } else {
                // Fallback when there is no audio controller: every flag is false and route is
                // "unknown", but the snapshot still carries this build's sequence.
                xe.e_2[] pairArr2 = new xe.e_2[8];
                pairArr2[0] = new xe.e_2("sequence", Long.valueOf(j));
                Boolean bool = Boolean.FALSE;
                pairArr2[1] = new xe.e_2("can_mute", bool);
                pairArr2[2] = new xe.e_2("muted", bool);
                pairArr2[3] = new xe.e_2("mute_pending", bool);
                pairArr2[4] = new xe.e_2("system_muted", bool);
                pairArr2[5] = new xe.e_2("can_speaker", bool);
                xe.e_2 pair26 = new xe.e_2("route", "unknown");
                xe.e_2 pair27 = new xe.e_2("route_pending", bool);
                pairArr2[6] = pair26;
                pairArr2[7] = pair27;
                buildSnapshot = ye.v_2.P(pairArr2);
            }
            Map mapOf = ye.v_2.P(pair, pair22, pair23, pair24, pair25, new xe.e_2("audio_controls", buildSnapshot));
            VideoTrackBinder videoTrackBinder = this.videoControls;
            Map status;
            // A bound video binder reports its own stats. Otherwise the entry is derived from
            // videoState, which may still be null.
            if (videoTrackBinder != null) {
                // Collections.singletonMap gives an immutable one-entry map keyed video_controls.
                status = Collections.singletonMap("video_controls", videoTrackBinder.getStats());
            } else {
                status = CallRegistry.buildVideoControls(this.videoState);
            }
            return ye.v_2.R(mapOf, status);
        }
        // Reached only off the main looper. If this call returns, the caller receives null and
        // must handle it.
        vc.a_2.e("Check failed.");
        return null;
    }
}
