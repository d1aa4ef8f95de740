/*
 * Handles broadcasts such as the call notification's hang-up action. It logs the intent's kind and
 * call_id extras as an event named call_action_receiver, then passes the context and the unchanged
 * intent to CallEventBridge.handleIntentEvent.
 */
package io.polymorph.polymorph;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import events.EventSink;

import app.transfer.CallEventBridge;
import app.transfer.ReminderUploadHelpers;

import pairs.KeyValue;

public final class AndroidCallActionReceiver
        extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or a missing extra logs as an empty string, so both pairs are always
        // present; a null intent is still forwarded.
        var kindExtra = (intent != null) ? intent.getStringExtra("kind") : null;
        String kind = (kindExtra != null) ? kindExtra : "";
        var pairKind = new KeyValue("kind", kind);
        var callIdExtra = (intent != null) ? intent.getStringExtra("call_id") : null;
        String callId = (callIdExtra != null) ? callIdExtra : "";
        var pairCallId = new KeyValue("call", callId);
        ReminderUploadHelpers.logEvent("call_action_receiver", pairKind, pairCallId);
        EventSink localEventSink = CallEventBridge.eventSink;
        CallEventBridge.handleIntentEvent(context, intent);
    }

}
