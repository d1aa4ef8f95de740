// Stand-in for Glide's ResourceDrawableDecoder, written from its callers here.
package drawable;

import android.content.Context;

/** Loads drawables named by android.resource URIs in {@code context}. */
public class UriDrawableDecoder implements decode.DataDecoder {
    public final Context context;

    public UriDrawableDecoder(Context context) {
        this.context = context;
    }
}
