/*
 * Applies "mute" and "speaker" control broadcasts to the call named by the "call_v2_occurrence"
 * extra; an unknown call only cancels the notification.
 */
package io.polymorph.polymorph.callsv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import app.call2.AudioRouteState;
import app.call2.CallAudioController;
import app.call2.CallManager;

public final class CallV2ControlReceiver extends BroadcastReceiver {
  @Override public final void onReceive(Context context, Intent intent) {
    CallAudioController activeCall = CallManager.findActiveCall(intent.getStringExtra("call_v2_occurrence")); if (activeCall == null) { CallManager.cancelCallNotification(context); return; }
    // Controls apply only to the manager's active call while it is started and not ended. An
    // unknown control returns without refreshing the notification.
    String control = intent.getStringExtra("call_v2_control"); if (CallManager.activeCall != activeCall || activeCall.getPolicy().ended || !activeCall.getPolicy().started) return;
    // Toggle failures are ignored; the notification is refreshed either way.
    if (Intrinsics.areEqual(control, "mute")) { try { activeCall.setMuted(!activeCall.muteApplied); } catch (Throwable ignored) { } }
    else if (Intrinsics.areEqual(control, "speaker")) { try { AudioRouteState route = activeCall.audioRoute; activeCall.setTelecomMuted(!route.route.equals("speaker")); } catch (Throwable ignored) { } }
    else return; CallManager.updateCallNotification(activeCall);
  }
}
