// Stand-in for kotlinx-coroutines-android's HandlerContext (the main dispatcher), written from its callers here.
package zf;

import android.os.Handler;

/** Runs coroutine work on handler p. */
public class d_2 {
    public final Handler p;

    public d_2(Handler p) {
        this.p = p;
    }
}
