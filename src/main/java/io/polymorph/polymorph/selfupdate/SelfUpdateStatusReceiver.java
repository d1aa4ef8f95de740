/*
 * Takes the self-update STATUS broadcast and, while a SelfUpdatePlugin instance exists, posts a
 * DispatchTask holding the intent to that plugin's handler, so the work runs on the handler's
 * thread. Broadcasts with another action, or arriving when no instance is set, are dropped.
 */
package io.polymorph.polymorph.selfupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import app.call2.DispatchTask;

import app.selfupdate.SelfUpdatePlugin;

public final class SelfUpdateStatusReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!Intrinsics.areEqual(intent.getAction(), "io.polymorph.polymorph.selfupdate.STATUS")) {
            return;
        }
        SelfUpdatePlugin p = SelfUpdatePlugin.instance;
        if (p == null) {
            intent.getIntExtra("android.content.pm.extra.STATUS", -999);
            return;
        }
        p.handler.post(new DispatchTask(intent, 20, p));
    }
}
