// Stand-in for Glide's AssetUriLoader (built with an AssetManager) and ResourceLoader (built with Resources), written from their callers here.
package loaders;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * With assets: loads file:///android_asset/ URIs through the fetcher factory. With resources:
 * turns a resource id into its android.resource URI and hands it to the URI loader.
 */
public class ResourceBackedLoader implements Loader {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    public final AssetManager assets;
    public final int kind;
    public final AssetFetcherFactory fetcherFactory;
    public final Resources resources;
    public final Loader uriLoader;

    public ResourceBackedLoader(AssetManager assets, int kind, AssetFetcherFactory fetcherFactory) {
        this.assets = assets;
        this.kind = kind;
        this.fetcherFactory = fetcherFactory;
        this.resources = null;
        this.uriLoader = null;
    }

    public ResourceBackedLoader(Resources resources, Loader uriLoader) {
        this.assets = null;
        this.kind = 0;
        this.fetcherFactory = null;
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean handles(Object model) {
        if (resources != null) {
            return model instanceof Integer;
        }
        return model instanceof Uri && model.toString().startsWith(ASSET_PREFIX);
    }

    @Override
    public DataFetcher<?> buildFetcher(Object model) {
        if (!handles(model)) {
            return null;
        }
        if (resources == null) {
            return fetcherFactory.buildAssetFetcher(assets, model.toString().substring(ASSET_PREFIX.length()));
        }
        int id = (Integer) model;
        Uri uri;
        try {
            uri = Uri.parse("android.resource://" + resources.getResourcePackageName(id) + '/'
                    + resources.getResourceTypeName(id) + '/' + resources.getResourceEntryName(id));
        } catch (Resources.NotFoundException e) {
            return null;
        }
        return uriLoader.handles(uri) ? uriLoader.buildFetcher(uri) : null;
    }
}
