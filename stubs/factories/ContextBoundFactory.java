// Stand-in for Glide's context-bound loader factories (kind 4 resource asset descriptors, 5 Qmedia streams), written from its callers here.
package factories;

import android.content.Context;

/** Makes loaders of the kind bound to {@code context}. */
public class ContextBoundFactory {
    public final Context context;
    public final int kind;
    public final boolean flag;

    public ContextBoundFactory(Context context, int kind, boolean flag) {
        this.context = context;
        this.kind = kind;
        this.flag = flag;
    }
}
