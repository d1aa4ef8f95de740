// Stand-in for Glide's ResourceUriLoader factory (kind 29: resource ids as URIs), written from its callers here.
package calls;

import android.content.res.Resources;

/** Turns resource ids into android.resource URIs with {@code resources}. */
public class CallTransport {
    public final Resources resources;
    public final int kind;

    public CallTransport(Resources resources, int kind) {
        this.resources = resources;
        this.kind = kind;
    }
}
