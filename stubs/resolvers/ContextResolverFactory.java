// Stand-in for Glide's loader factories that resolve through a context (kind 2 resource drawables, 3 URI asset descriptors), written from its callers here.
package resolvers;

import android.content.Context;

/** Makes loaders of the kind bound to {@code context}. */
public class ContextResolverFactory {
    public final Context context;
    public final int kind;

    public ContextResolverFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
