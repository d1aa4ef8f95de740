// Stand-in for AndroidX credentials' Play-services controller (context, executor and callback of one request), written from its callers here.
package o2;

import android.content.Context;
import java.util.concurrent.Executor;

/** One credential request's context (d), result executor (f) and result receiver (h). */
public class c_2 {
    public final Context d;
    public Executor f;
    public android.os.ResultReceiver h;
    /** Told the request's outcome. */
    public android.os.OutcomeReceiver<Object, Throwable> callback;

    public c_2(Context context) {
        this.d = context;
    }
}
