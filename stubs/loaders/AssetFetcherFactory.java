// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory, written from its callers here.
package loaders;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

public interface AssetFetcherFactory {
    DataFetcher<?> buildAssetFetcher(AssetManager manager, String path);
}
