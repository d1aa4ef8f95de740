// Stand-in for WorkManager's SystemForegroundDispatcher, written from its callers here.
package f7;

import android.content.Context;
import android.content.Intent;
import androidx.work.impl.foreground.SystemForegroundService;

public final class a_2 {
    /** The dispatcher's foreground state code (none started yet). */
    public static int w;

    private a_2() {
    }

    /** The intent that starts the foreground service for work {@code id} under {@code info}. */
    public static Intent a(Context context, g7.j_2 id, x6.l_2 info) {
        Intent intent = new Intent(context, SystemForegroundService.class);
        intent.setAction("ACTION_START_FOREGROUND");
        intent.putExtra("KEY_WORKSPEC_ID", id.a);
        intent.putExtra("KEY_GENERATION", id.b);
        intent.putExtra("KEY_NOTIFICATION_ID", info.a);
        intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", info.b);
        intent.putExtra("KEY_NOTIFICATION", info.c);
        return intent;
    }
}
