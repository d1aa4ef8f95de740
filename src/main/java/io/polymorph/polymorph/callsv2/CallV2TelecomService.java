/*
 * Binds one call from the call manager to an Android telecom Connection. Telecom's create
 * callbacks go through findCall, then createConnection links call and service both ways and
 * returns a ringing or dialing connection. Focus callbacks end or resume the call's session.
 * disconnectCall reports the end to telecom once, and unbinding or destruction aborts the call.
 */
package io.polymorph.polymorph.callsv2;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.ConnectionService;
import android.telecom.DisconnectCause;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telecom.VideoProfile;

import app.camera.util.SwitchTask;

import telecom.ConnectionSetup;

import guard.ConnectionGuard;

import kotlin.jvm.internal.Intrinsics;

import tasks.DispatchTask;

import app.call2.AudioRouteState;
import app.call2.CallAudioConnection;
import app.call2.CallAudioController;
import app.call2.CallFeedbackAction;
import app.call2.CallManager;
import app.call2.CallLifecycle;
import app.call2.EndReason;

public final class CallV2TelecomService extends ConnectionService {
  public static final int NO_FLAGS = 0;
  public final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * The one call this instance serves; it is set only in createConnection, so any later request
   * fails.
   */
  public CallAudioController call;
  public CallAudioConnection connection;
  public ConnectionGuard connectionGuard;
  /**
   * Ensures setDisconnected is sent at most once.
   */
  public boolean disconnected;
  /**
   * Set once by abortCall. Afterwards focus callbacks return early, new connections fail and
   * isCallCurrent is false.
   */
  public boolean aborted;
  public boolean hasFocus;

  @Override public final void onCreateOutgoingConnectionFailed(PhoneAccountHandle connectionManagerPhoneAccount, ConnectionRequest request) {
    // A connection telecom could not create ends the matching call as FAILED; the incoming
    // callback below does the same.
    CallAudioController candidate = findCall(request, false); if (candidate != null) candidate.dispatchAction(EndReason.FAILED);
  }

  @Override public final Connection onCreateOutgoingConnection(PhoneAccountHandle connectionManagerPhoneAccount, ConnectionRequest request) {
    return createConnection(request, false);
  }

  @Override public final void onCreateIncomingConnectionFailed(PhoneAccountHandle connectionManagerPhoneAccount, ConnectionRequest request) {
    CallAudioController candidate = findCall(request, true); if (candidate != null) candidate.dispatchAction(EndReason.FAILED);
  }

  @Override public final Connection onCreateIncomingConnection(PhoneAccountHandle connectionManagerPhoneAccount, ConnectionRequest request) {
    return createConnection(request, true);
  }

  @Override public final void onConnectionServiceFocusLost() {
    // With no call, focus is released at once. Otherwise the route scheduler closes and, if a
    // guard exists, the guard is suspended while the policy ends as FAILED without needing a
    // session. flush runs in finally even if ending throws; without a guard nothing ends.
    if (aborted) return; hasFocus = false; CallAudioController activeCall = call; if (activeCall == null) { connectionServiceFocusReleased(); return; } activeCall.routeScheduler.close(); ConnectionGuard guard = connectionGuard; if (guard == null) return; guard.suspended = true;
    try { CallLifecycle policy = activeCall.getPolicy(); policy.needsSession = false; policy.end(EndReason.FAILED); } finally { guard.flush(); }
  }

  @Override public final void onConnectionServiceFocusGained() {
    // Only a current call gets here; its session is re-enabled if it has not ended, and the
    // notification is refreshed either way.
    if (aborted) return; hasFocus = true; CallAudioController activeCall = call; if (activeCall == null || !isCallCurrent(activeCall)) return; CallLifecycle policy = activeCall.getPolicy(); if (!policy.ended) { policy.needsSession = true; policy.startSessionIfReady(); } CallManager.updateCallNotification(activeCall);
  }
  public final Connection createConnection(ConnectionRequest request, boolean incoming) {
    // Creation fails before API 28, after abort, when a call is already bound, when no call
    // matches, or when the call already has a telecom service.
    CallAudioController candidate = findCall(request, incoming); if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || aborted || call != null || candidate == null || candidate.telecomService != null) return Connection.createFailedConnection(new DisconnectCause(1)); CallAudioConnection created = new CallAudioConnection(this, candidate);
    // Call and service now reference each other, and the guard gets three actions built from the
    // call, this service and the connection.
    call = candidate; connection = created; candidate.telecomService = this; connectionGuard = new ConnectionGuard(new CallFeedbackAction(candidate, 7), new SwitchTask(this, 24), new SwitchTask(created, 25)); ConnectionSetup.apply(created);
    // Video calls get bidirectional video capabilities plus mute, audio calls only mute. The
    // address is a fixed SIP URI, and incoming connections ring while outgoing ones dial.
    boolean video = candidate.callType.equals("video"); created.setConnectionCapabilities((video ? Connection.CAPABILITY_SUPPORTS_VT_LOCAL_BIDIRECTIONAL | Connection.CAPABILITY_SUPPORTS_VT_REMOTE_BIDIRECTIONAL : 0) | Connection.CAPABILITY_MUTE); created.setAudioModeIsVoip(true); created.setCallerDisplayName(candidate.callerDisplayName, TelecomManager.PRESENTATION_ALLOWED); created.setAddress(Uri.fromParts("sip", "Meridian", null), TelecomManager.PRESENTATION_ALLOWED); created.setVideoState(video ? VideoProfile.STATE_BIDIRECTIONAL : VideoProfile.STATE_AUDIO_ONLY); if (incoming) created.setRinging(); else created.setDialing();
    // The task is posted to the main looper rather than run inside this callback.
    new Handler(getMainLooper()).post(new DispatchTask(this, 27, candidate)); return created;
  }

  public final CallAudioController findCall(ConnectionRequest request, boolean incoming) {
    // Requests on any account handle other than this service's fixed one are rejected.
    ComponentName component = new ComponentName(this, CallV2TelecomService.class); if (!Intrinsics.areEqual(request.getAccountHandle(), new PhoneAccountHandle(component, "polymorph-native-v2-voice"))) return null;
    Bundle extras = request.getExtras(); Bundle callExtras = extras == null ? null : extras.getBundle(incoming ? TelecomManager.EXTRA_INCOMING_CALL_EXTRAS : TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS);
    String extrasOccurrence = extras == null ? null : extras.getString("call_v2_occurrence");
    String callExtraOccurrence = callExtras == null ? null : callExtras.getString("call_v2_occurrence");
    // Top-level and call-specific occurrence ids must agree when both exist: "a" and "b" gives
    // null, while "a" with no inner id uses "a".
    if (extrasOccurrence != null && callExtraOccurrence != null && !Intrinsics.areEqual(extrasOccurrence, callExtraOccurrence)) return null;
    // The top-level id wins. The call must not have ended, and its enforcePolicy must equal the
    // requested direction.
    CallAudioController candidate = CallManager.findActiveCall(extrasOccurrence != null ? extrasOccurrence : callExtraOccurrence); return candidate != null && !candidate.getPolicy().ended && candidate.enforcePolicy == incoming ? candidate : null;
  }

  @Override public final void onDestroy() { abortCall(); super.onDestroy(); }

  /**
   * Both unbind and destroy abort; the aborted flag makes the second one a no-op.
   */
  @Override public final boolean onUnbind(Intent intent) { abortCall(); return super.onUnbind(intent); }

  public final void disconnectCall(CallAudioController candidate, EndReason reason) {
    // Acts only for the bound call: the audio route is locked, reset to unknown and its change
    // counter bumped. Ordinals 2, 5 and 7 or more map to ERROR. The guard is marked finished and
    // flushed on every call, even after the first disconnect.
    if (call != candidate) return; AudioRouteState routeState = candidate.audioRoute; routeState.locked = true; routeState.speakerphone = null; routeState.route = "unknown"; routeState.lastChangedAt += 1L;
    // Maps the end reason (by position) to a telecom disconnect cause.
    if (!disconnected) { disconnected = true; int ordinal = reason.ordinal(); int cause; if (ordinal == 0) cause = DisconnectCause.LOCAL; else if (ordinal == 1) cause = DisconnectCause.REJECTED; else if (ordinal == 3) cause = DisconnectCause.REMOTE; else if (ordinal == 4) cause = DisconnectCause.ANSWERED_ELSEWHERE; else if (ordinal == 6) cause = DisconnectCause.MISSED; else cause = DisconnectCause.ERROR; Connection current = connection; if (current != null) current.setDisconnected(new DisconnectCause(cause)); } ConnectionGuard guard = connectionGuard; if (guard == null) return; guard.finished = true; guard.flush();
  }

  public final void abortCall() {
    // The scheduler is closed and the call ended as FAILED before the call is detached from this
    // service and removed from the manager.
    if (aborted) return; aborted = true; CallAudioController activeCall = call; if (activeCall == null) return; activeCall.routeScheduler.close(); activeCall.dispatchAction(EndReason.FAILED); activeCall.telecomService = null; CallManager.endCall(activeCall);
  }

  public final boolean isCallCurrent(CallAudioController candidateCall) {
    return !aborted && call == candidateCall && CallManager.activeCall == candidateCall && !candidateCall.getPolicy().ended;
  }
}
