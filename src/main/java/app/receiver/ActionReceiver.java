/*
 * Broadcast receiver that, whatever the intent, sets shareHandled on its AccountKeyExporter
 * target. finishShare then reports the closed chooser as shared rather than cancelled.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.share.AccountKeyExporter;

/** Kind 3 hears ACCOUNT_KEY_SHARE_CHOSEN: the user picked a share target for the account key. */
public class ActionReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public ActionReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((AccountKeyExporter) target).shareHandled = true;
    }
}
