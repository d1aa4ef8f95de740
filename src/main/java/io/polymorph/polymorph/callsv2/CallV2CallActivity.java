/*
 * Shows the call screen for the call named by the "call_v2_occurrence" extra and drives answering
 * it. onCreate binds the activity to that call and wires the buttons. onResume consumes a one-shot
 * "call_v2_answer" extra by posting a task for the call. beginCall asks the call's mute guard
 * whether to start the call or first request RECORD_AUDIO. That request's id is the guard's
 * sequence, kept in pendingRequestId, and the permission result, acceptPendingCall, the delayed
 * runnables and onDestroy all match against it.
 */
package io.polymorph.polymorph.callsv2;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.x_2;

import compat.SegmentHandler;

import kotlin.jvm.internal.Intrinsics;

import tasks.DispatchTask;

import work.PollTask;

import app.call2.CallActivityRunnable;
import app.call2.CallAudioController;
import app.call2.CallControlButton;
import app.call2.CallManager;
import app.call2.CallScreenView;
import app.call2.CallLifecycle;
import app.call2.ClickAction;
import app.call2.ClickDispatcher;
import app.call2.PromptAction;
import app.call2.PromptState;

public final class CallV2CallActivity extends Activity {
  public static final int NO_FLAGS = 0;
  /**
   * Request code for RECORD_AUDIO requests; results carrying any other code are ignored.
   */
  public final int permissionRequestCode = 0x5002;
  public CallAudioController call;
  /**
   * Guard sequence of the microphone request still awaiting an answer, or null when none is
   * outstanding.
   */
  public Long pendingRequestId;
  /**
   * Every posted and delayed task goes through this main-thread handler, and onDestroy empties it.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());
  public final x_2 updateRunnable = new x_2(this, 15);
  public CallScreenView controls;
  public TextView status;
  public CallControlButton answer;
  public TextView permissionHelp;
  public Button permissionSettings;
  public CallControlButton end;
  public CallControlButton mute;
  public CallControlButton speaker;
  public boolean resumed;
  public boolean contentViewSet;
  public boolean finished;
  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With no matching call, or one that has already ended, the notification is cancelled and the
    // activity finishes before any view is built. From API 27 the window shows over the lock
    // screen and turns the screen on.
    CallAudioController callController = CallManager.findActiveCall(getIntent().getStringExtra("call_v2_occurrence")); if (callController == null || callController.getPolicy().ended) { CallManager.cancelCallNotification(this); finish(); return; } if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) { SegmentHandler.showWhenLocked(this); SegmentHandler.turnScreenOn(this); }
    // True only when the device is unlocked, the microphone is granted, and the call has started
    // or the intent asks to answer. When true, the content view is not set here.
    call = callController; boolean deviceUnlocked = !getSystemService(KeyguardManager.class).isDeviceLocked() && checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && (callController.getPolicy().started || getIntent().getBooleanExtra("call_v2_answer", false)); controls = new CallScreenView(this);
    // Video mode is off only for a call with enforcePolicy set that has not started yet.
    controls.showCallee(callController.callerDisplayName, callController.avatar, callController.callerName); controls.setVideoMode(!callController.enforcePolicy || callController.getPolicy().started); status = controls.getStatus();
    CallControlButton answerButton = controls.getAnswer();
    answerButton.setOnClickListener(new ClickAction(this, callController)); answer = answerButton; permissionHelp = controls.getPermissionHelp(); Button settingsButton = controls.getPermissionSettings(); settingsButton.setOnClickListener(new ClickAction(this, callController, settingsButton)); permissionSettings = settingsButton;
    CallControlButton hangupButton = controls.getEnd();
    // End, mute and speaker share ClickDispatcher with codes 0, 1 and 2; mute and speaker also
    // pass their own button.
    hangupButton.setOnClickListener(new ClickDispatcher(callController, 0)); end = hangupButton;
    CallControlButton muteButton = controls.getMute();
    muteButton.setOnClickListener(new ClickDispatcher(muteButton, callController, 1)); mute = muteButton;
    CallControlButton speakerButton = controls.getSpeaker();
    speakerButton.setOnClickListener(new ClickDispatcher(speakerButton, callController, 2)); speaker = speakerButton;
    if (!deviceUnlocked) showControls();
  }

  @Override public final void onResume() {
    super.onResume();
    resumed = true;
    handleAnswerIntent();
    handler.post(updateRunnable);
    handler.post(new PollTask(this, 2));
  }

  @Override public final void onPause() {
    resumed = false;
    // Only the update runnable is removed; the poll task and delayed tasks stay queued until
    // onDestroy.
    handler.removeCallbacks(updateRunnable);
    super.onPause();
  }

  @Override public final void onNewIntent(Intent intent) {
    // A new intent is adopted only if it names the bound call's session and that call is still
    // active and not ended; otherwise the old intent stays. Without window focus, the answer extra
    // is left for onResume.
    super.onNewIntent(intent); CallAudioController activeCall = call; if (activeCall != null && CallManager.activeCall == activeCall && !activeCall.getPolicy().ended && Intrinsics.areEqual(intent.getStringExtra("call_v2_occurrence"), activeCall.sessionId)) { setIntent(intent); if (hasWindowFocus()) handleAnswerIntent(); }
  }

  @Override public final void onDestroy() {
    // An outstanding microphone request is confirmed on the mute guard under its id before the
    // handler is emptied and the call unbound.
    Long requestId = pendingRequestId; if (requestId != null) { CallAudioController activeCall = call; if (activeCall != null) { PromptState guard = activeCall.muteGuard; if (guard != null) { guard.confirm(requestId); } } }
    handler.removeCallbacksAndMessages(null); call = null; super.onDestroy();
  }
  @Override public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults); if (requestCode != permissionRequestCode) return;
    CallAudioController activeCall = call; if (activeCall == null) return; Long selectedRequestId = pendingRequestId; if (selectedRequestId == null) return; long requestId = selectedRequestId; boolean granted = checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    // Granted is read again from checkSelfPermission, not from grantResults. The guard must accept
    // the answer for this id, so a stale id or a call that is no longer active stops here.
    if (CallManager.activeCall != activeCall || !activeCall.muteGuard.respond(requestId, granted)) return;
    if (!granted) { pendingRequestId = null; CallManager.updateCallNotification(activeCall); return; }
    acceptPendingCall(requestId);
    // On grant the call is accepted at once if possible, and a runnable with the same id is posted
    // one second later.
    handler.postDelayed(new CallActivityRunnable(this, activeCall, requestId, 1), 1000L);
  }
  public final void handleAnswerIntent() {
    // Removing the extra makes the answer request one-shot, so later resumes do not repeat it.
    if (!getIntent().getBooleanExtra("call_v2_answer", false)) return; getIntent().removeExtra("call_v2_answer"); CallAudioController activeCall = call; handler.post(new DispatchTask(this, 25, activeCall));
  }

  public final void acceptPendingCall(long requestId) {
    CallAudioController cc = call; if (cc == null) return; boolean granted = checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED; boolean unlocked = !getSystemService(KeyguardManager.class).isDeviceLocked();
    // Example: with guard.sequence 5 and requestId 5, a ready call clears pending, marks started,
    // moves the sequence to 6 and starts. A later call with id 5 no longer matches.
    PromptState guard = cc.muteGuard; boolean ready = isCurrentCallActive(cc) && unlocked && granted;
    // Only the permission request that is still awaited may start the call.
    if (!guard.ended && guard.pending && guard.declined) { long sequence = guard.sequence; if (requestId == sequence && ready) { guard.pending = false; guard.started = true; guard.sequence = sequence + 1L; pendingRequestId = null; CallManager.tryStartCall(cc); } }
  }

  /**
   * True only if all of these hold: the activity is resumed and not finishing or destroyed; it is
   * bound to the candidate; the candidate is the manager's active call and has not ended; and
   * completionCallback returns true.
   */
  public final boolean isCurrentCallActive(CallAudioController candidateCall) {
    return resumed && !isFinishing() && !isDestroyed() && call == candidateCall && CallManager.activeCall == candidateCall && !candidateCall.getPolicy().ended && (Boolean) candidateCall.completionCallback.invoke();
  }

  public final void beginCall(final CallAudioController activeCall) {
    if (!isCurrentCallActive(activeCall)) return;
    CallLifecycle sessionPolicy = activeCall.getPolicy(); PromptState promptGuard = activeCall.muteGuard; if (sessionPolicy.started) return;
    // decide receives the microphone permission and the unlocked state; the notification is
    // refreshed before the result is acted on.
    PromptAction promptAction = promptGuard.decide(checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED, !getSystemService(KeyguardManager.class).isDeviceLocked());
    CallManager.updateCallNotification(activeCall);
    // Ordinal 0 starts the call directly and ordinal 1 requests the microphone; any other action
    // does nothing more.
    if (promptAction.ordinal() == 0) { CallManager.tryStartCall(activeCall); return; } if (promptAction.ordinal() != 1) return;
    // The request id is the guard's current sequence. If requestPermissions throws, the guard gets
    // a refusal for that id and the pending id is cleared, yet the 20-second runnable is still
    // posted.
    final long requestId = promptGuard.sequence; pendingRequestId = requestId; try { requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, permissionRequestCode); } catch (Exception requestFailure) { promptGuard.respond(requestId, false); pendingRequestId = null; }
    handler.postDelayed(new CallActivityRunnable(this, activeCall, requestId, 0), 20_000L);
  }

  public final void showControls() {
    // contentViewSet makes later calls no-ops, so the window background and view are set once.
    if (contentViewSet) return; contentViewSet = true; Window window = getWindow(); int background = 0xff181818; window.setBackgroundDrawable(new ColorDrawable(background)); setContentView(controls);
  }

}
