// Stand-in for CameraX's camera executor holder, written from its callers here.
package l0;

import java.util.concurrent.Executor;

/** The executor camera work runs on. */
public class f_2 {
    public final Executor a;

    public f_2(Executor executor) {
        this.a = executor;
    }
}
