// Stand-in for AndroidX core's ContextCompat.registerReceiver, written from its callers here.
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public class ReceiverCompat {
    /** Registers with flags (4 = not exported) where the platform takes them, else without. */
    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, flags);
        } else {
            // Drops flags; ContextCompat guards not-exported receivers with a permission.
            context.registerReceiver(receiver, filter);
        }
    }
}
