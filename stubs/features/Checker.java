// Stand-in for a library check on a context before its storage is used, written from its callers here.
package features;

import android.content.Context;

/** Kind 1: the context must carry its application info. */
public class Checker {
    public final Context context;
    public final int kind;

    public Checker(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public void check() {
        if (context.getApplicationInfo() == null) {
            throw new IllegalStateException("No application info");
        }
    }
}
