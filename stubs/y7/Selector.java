// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory, written from its callers here.
package y7;

public interface Selector {
    com.bumptech.glide.load.data.e_2 createAssetFetcher(android.content.res.AssetManager assetManager, String path);
}
