// Stand-in for Glide's AssetUriLoader, written from its callers here.
package y7;

import android.content.res.AssetManager;

/** Loads file:///android_asset/ uris through the fetchers its factory makes. */
public class AssetLoader implements Loader {
    public final AssetManager assets;
    public final int kind;
    public final Selector factory;

    public AssetLoader(AssetManager assets, int kind, Selector factory) {
        this.assets = assets;
        this.kind = kind;
        this.factory = factory;
    }
}
