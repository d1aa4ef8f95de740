// Stand-in for AndroidX core's ContextCompat helpers (permission check, receiver registration), written from its callers here.
package v;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Process;

public class u_2 {
    /** Suspends until the producer's channel closes, then runs {@code onClose} (a function of no arguments). */
    public static Object e(Object scope, Object onClose, kotlin.coroutines.Continuation continuation) {
        return kotlinx.coroutines.channels.ProduceKt.awaitClose((kotlinx.coroutines.channels.ProducerScope) scope,
                (kotlin.jvm.functions.Function0) onClose, continuation);
    }

    /** 0 when the permission is granted to this process, -1 otherwise. */
    public static int g(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** Registers the receiver; flag 4 marks it not exported, 2 exported (API 33 and up). */
    public static Intent L(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, flags);
        }
        return context.registerReceiver(receiver, filter);
    }
}
