// Stand-in for Glide's UriLoader, written from its callers here.
package loaders;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

/** Loads file, content and android.resource URIs through the fetcher factory. */
public class UriBackedLoader implements Loader {
    public final UriFetcherFactory factory;

    public UriBackedLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }

    @Override
    public boolean handles(Object model) {
        if (!(model instanceof Uri)) {
            return false;
        }
        String scheme = ((Uri) model).getScheme();
        return "file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme);
    }

    @Override
    public DataFetcher<?> buildFetcher(Object model) {
        return handles(model) ? factory.buildUriFetcher((Uri) model) : null;
    }
}
