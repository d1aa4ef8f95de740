// Stand-in for Glide's loader factories that need a context (kind 2 resource streams, 3 URI streams), written from its callers here.
package loaders;

import android.content.Context;

/** Makes loaders of the kind bound to {@code context}. */
public class ContextLoaderFactory {
    public final Context context;
    public final int kind;

    public ContextLoaderFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
