// Stand-in for AndroidX print's PrintHelper as its print adapter uses it, written from its callers here.
package i4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The printing context and the handler the adapter posts its finish callback to. */
public class PrintJobHelper {
    public final Context context;
    public final Object handler = new Handler(Looper.getMainLooper());

    public PrintJobHelper(Context context) {
        this.context = context;
    }
}
