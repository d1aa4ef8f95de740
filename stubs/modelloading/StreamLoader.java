// Stand-in for Glide's ResourceLoader, written from its callers here.
package modelloading;

import android.content.res.Resources;

/** Loads resource ids as android.resource uris through the uri loader. */
public class StreamLoader implements Loader {
    public final Resources resources;
    public final Loader uriLoader;

    public StreamLoader(Resources resources, Loader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
