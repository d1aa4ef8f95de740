// Stand-in for a library object that owns an application context, written from its callers here.
package hosting;

import android.content.Context;

public class ContextOwner {
    public final Context context;

    public ContextOwner(Context context) {
        this.context = context;
    }
}
