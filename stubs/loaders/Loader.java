// Stand-in for Glide's ModelLoader, written from its callers here.
package loaders;

import com.bumptech.glide.load.data.DataFetcher;

/** Turns a model (a URI, a resource id, a URL) into a fetcher of its data. */
public interface Loader {
    boolean handles(Object model);

    /** A fetcher of the model's data, or null when this loader cannot load it. */
    DataFetcher<?> buildFetcher(Object model);
}
