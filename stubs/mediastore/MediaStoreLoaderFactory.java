// Stand-in for Glide's QMediaStoreUriLoader.Factory (API 29+), written from its callers here.
package mediastore;

import android.content.Context;

/** Loads MediaStore URIs as {@code dataClass} through {@code context}. */
public class MediaStoreLoaderFactory {
    public final Context context;
    public final Class<?> dataClass;

    public MediaStoreLoaderFactory(Context context, Class<?> dataClass) {
        this.context = context;
        this.dataClass = dataClass;
    }
}
