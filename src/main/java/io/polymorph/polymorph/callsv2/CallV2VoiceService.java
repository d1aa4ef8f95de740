/*
 * Foreground service that holds a started call. The first start puts up a placeholder
 * notification. A start carrying the answer extra may start an unstarted enforcePolicy call
 * directly. The first started call is bound, its notification replaces the placeholder and its
 * session is marked answered. updateForegroundType re-enters the foreground with a speaker type
 * bit, and onDestroy ends a bound call as FAILED.
 */
package io.polymorph.polymorph.callsv2;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;

import java.util.Objects;

import channels.ChannelRegistrar;

import services.ForegroundStarter;

import app.transfer.NotificationChannels;
import app.transfer.NotificationFactory;

import notifications.NotificationBuilders;

import app.call2.CallAudioController;
import app.call2.CallManager;
import app.call2.CallLifecycle;
import app.call2.EndReason;
import app.call2.PromptAction;

public final class CallV2VoiceService extends Service {
  public CallAudioController call;
  /**
   * Limits the placeholder notification to once per instance.
   */
  public boolean foregroundStarted;
  /**
   * Adds a foreground type bit in startForegroundNotification.
   */
  public boolean speakerEnabled;
  public boolean mutedFlag;

  @Override public final IBinder onBind(Intent intent) { return null; }

  @Override public final void onDestroy() {
    // The call is unbound and loses its service reference before it is ended as FAILED.
    CallAudioController activeCall = call; call = null; if (activeCall != null) { activeCall.voiceService = null; activeCall.dispatchAction(EndReason.FAILED); CallManager.endCall(activeCall); } super.onDestroy();
  }
  @Override public final int onStartCommand(Intent intent, int flags, int startId) {
    // The placeholder goes up before any call lookup, using the API 29 starter from Q onward.
    if (!foregroundStarted) { NotificationManager manager = getSystemService(NotificationManager.class); ChannelRegistrar.prepare(); NotificationChannel channel = NotificationFactory.createOngoingChannel(); NotificationChannels.applyCallDescription(channel); NotificationBuilders.applyDefaults(channel); manager.createNotificationChannel(channel); Notification notification = NotificationFactory.createOngoingCallBuilder(this).setSmallIcon(getApplicationInfo().icon).setContentTitle("Meridian").setContentText("Preparing voice call…").setCategory(Notification.CATEGORY_SERVICE).setVisibility(Notification.VISIBILITY_PRIVATE).setOngoing(true).setOnlyAlertOnce(true).build(); if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ForegroundStarter.startForegroundApi29(this, notification); else startForeground(1_347_245_618, notification); foregroundStarted = true; }
    // An answer request for a call that no longer exists only cancels its notification.
    CallAudioController activeCall = CallManager.findActiveCall(intent == null ? null : intent.getStringExtra("call_v2_occurrence")); if (activeCall == null && intent != null && intent.getBooleanExtra("call_v2_answer", false)) CallManager.cancelCallNotification(this); EndReason failureReason = EndReason.FAILED;
    // Answering here needs the active, unstarted, unended enforcePolicy call. With the microphone
    // granted and decide(true, false) returning START, the call starts and the call system is
    // initialised if it stayed started; otherwise the call ends as FAILED.
    if (activeCall != null && intent != null && intent.getBooleanExtra("call_v2_answer", false) && CallManager.activeCall == activeCall && !activeCall.getPolicy().ended && !activeCall.getPolicy().started && activeCall.enforcePolicy) { if (activeCall.context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && activeCall.muteGuard.decide(true, false) == PromptAction.START) { Objects.toString(activeCall.completionCallback.invoke()); activeCall.audioReady = true; activeCall.active = true; activeCall.getPolicy().start(); CallManager.updateCallNotification(activeCall); if (activeCall.getPolicy().started && !activeCall.getPolicy().ended) CallManager.initializeCallSystem(); } else activeCall.dispatchAction(failureReason); }
    if (activeCall != null) activeCall.getPolicy();
    if (activeCall != null) activeCall.getPolicy();
    // Without a started call, the service stops for this startId unless it already holds a live
    // call. A second started call is ignored while one is bound, and every path returns 2.
    if (activeCall == null || activeCall.getPolicy().ended || !activeCall.getPolicy().started) { CallAudioController current = call; if (current != null && !current.getPolicy().ended) return 2; stopSelfResult(startId); return 2; } if (call != null) return 2; call = activeCall; activeCall.voiceService = this;
    // answered is set at most once. Any exception while building or posting the call notification
    // ends the call as FAILED.
    try { Notification notification = CallManager.buildCallNotification(activeCall, true); if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ForegroundStarter.startForegroundApi30(this, notification); else startForeground(1_347_245_618, notification); CallLifecycle startedCall = activeCall.getPolicy(); if (!startedCall.ended && startedCall.started && !startedCall.answered) { startedCall.answered = true; startedCall.startSessionIfReady(); } CallManager.updateCallNotification(activeCall); } catch (Exception startFailure) { activeCall.dispatchAction(failureReason); return 2; }
    return 2;
  }
  public final boolean updateForegroundType(CallAudioController forCall, boolean shouldEnableSpeaker) {
    // Returns whether the requested state holds. For another call, or before the foreground
    // starts, it is true only when disabling; below API 30 or with no change it is true. Example:
    // enabling fails, the flag reverts to false, one retry runs and false is returned.
    if (call != forCall || !foregroundStarted) return !shouldEnableSpeaker; if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || speakerEnabled == shouldEnableSpeaker) return true; speakerEnabled = shouldEnableSpeaker; if (startForegroundNotification(forCall)) return true; speakerEnabled = false;
    // Best-effort revert to the previous foreground type.
    try { startForegroundNotification(forCall); } catch (Throwable revertFailure) { } return !shouldEnableSpeaker;
  }

  public final boolean startForegroundNotification(CallAudioController activeCall) {
    // The type bits are a fixed 0x84, plus 32 when speakerEnabled and 64 when mutedFlag. Only
    // RuntimeException is caught.
    try { ForegroundStarter.startWithTypes(this, CallManager.buildCallNotification(activeCall, true), (speakerEnabled ? 32 : 0) | 0x84 | (mutedFlag ? 64 : 0)); return true; } catch (RuntimeException changeFailure) { return false; }
  }

}
