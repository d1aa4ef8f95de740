// Stand-in for Glide's BitmapDrawableTranscoder (kind 12), written from its callers here.
package wrappers;

import android.content.res.Resources;

/** Wraps bitmaps in drawables made with {@code resources}. */
public class ResourceWrapper {
    public final Resources resources;
    public final int kind;

    public ResourceWrapper(Resources resources, int kind) {
        this.resources = resources;
        this.kind = kind;
    }
}
