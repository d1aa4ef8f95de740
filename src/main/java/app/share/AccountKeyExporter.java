/*
 * Print session extended with a share flow: the chooser's receiver sets shareHandled, and
 * finishShare reports one status through the stored result. The toggle callback and dispose both
 * lead to finishShare, which clears each pending field before using it, so a second call does
 * nothing.
 */
package app.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Handler;

import java.util.Collections;

/**
 * Serves polymorph/account_credentials: prints the account key as a PDF (the print result waits in
 * pendingResult) or shares it as text through a chooser (the result waits in shareResult).
 */
public class AccountKeyExporter extends i4.PrintSession implements controls.Toggle {
    public final Object activity;
    public Object shareResult;
    public boolean shareHandled;
    public Object shareReceiver;

    public AccountKeyExporter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /** Answers the pending share once: failed, shared when a target was chosen, else cancelled. */
    public void finishShare(boolean failed) {
        BroadcastReceiver receiver = (BroadcastReceiver) shareReceiver;
        // Cleared before unregistering so a repeat call skips it; an IllegalArgumentException from
        // unregistering a receiver that is not registered is ignored.
        shareReceiver = null;
        if (receiver != null) {
            try {
                ((Activity) activity).unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
        ie.k_2 result = (ie.k_2) shareResult;
        shareResult = null;
        if (result != null) {
            // failed takes precedence; otherwise shareHandled picks shared or cancelled.
            // shareHandled is not reset here.
            result.success(Collections.singletonMap("status", failed ? "failed" : shareHandled ? "shared" : "cancelled"));
        }
    }

    /** The activity's result action: the chooser has closed. */
    @Override
    public void setEnabled(boolean failed) {
        finishShare(failed);
    }

    /** Drops posted work and answers a share still pending. */
    public void dispose() {
        ((Handler) handler).removeCallbacksAndMessages(null);
        finishShare(false);
    }
}
