// Stand-in for Media3's SystemHandlerWrapper, written from its callers here.
package p3;

import android.os.Handler;

/** Wraps the handler {@code a}. */
public class c0_2 {
    public final Handler a;

    public c0_2(Handler handler) {
        this.a = handler;
    }
}
