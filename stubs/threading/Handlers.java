// Stand-in for AndroidX's HandlerCompat.createAsync, written from its callers here.
package threading;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public class Handlers {
    /** A handler on looper whose messages are not held back by sync barriers, where the platform allows. */
    public static Handler create(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        return new Handler(looper);
    }
}
