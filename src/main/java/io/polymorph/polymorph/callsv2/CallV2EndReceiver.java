/*
 * Ends the call named by the occurrence extra: an unstarted call with enforcePolicy set ends as
 * DECLINED, any other as USER. An unknown call only cancels the notification.
 */
package io.polymorph.polymorph.callsv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.call2.CallAudioController;
import app.call2.CallManager;
import app.call2.EndReason;

public final class CallV2EndReceiver extends BroadcastReceiver {
  @Override public final void onReceive(Context context, Intent intent) {
    CallAudioController activeCall = CallManager.findActiveCall(intent.getStringExtra("call_v2_occurrence")); if (activeCall == null) { CallManager.cancelCallNotification(context); return; }
    activeCall.dispatchAction(activeCall.enforcePolicy && !activeCall.getPolicy().started ? EndReason.DECLINED : EndReason.USER);
  }
}
