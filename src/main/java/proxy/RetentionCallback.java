/*
 * On a successful task, stores the boolean fixed at construction under proxy_retention in FileOps
 * preferences, whatever the task returned.
 */
package proxy;

import android.content.Context;
import android.content.SharedPreferences;

import tasks.SuccessListener;

public final class RetentionCallback implements SuccessListener {
    public final Context context;
    public final boolean retention;

    public RetentionCallback(Context context, boolean retention) {
        this.retention = retention;

        this.context = context;
    }

    @Override // tasks.SuccessListener
    public final void onSuccess(Object obj) {
        boolean retention = this.retention;

        SharedPreferences.Editor edit = FileOps.getPreferences(this.context).edit();
        edit.putBoolean("proxy_retention", retention);
        edit.apply();
    }
}
