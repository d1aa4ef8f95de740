// Stand-in for Glide's UriLoader asset file descriptor factory, written from its callers here.
package model;

import android.content.ContentResolver;

/** Opens content URIs as asset file descriptors through {@code resolver}. */
public class AssetDescriptorLoaderFactory {
    public final ContentResolver resolver;

    public AssetDescriptorLoaderFactory(ContentResolver resolver) {
        this.resolver = resolver;
    }
}
