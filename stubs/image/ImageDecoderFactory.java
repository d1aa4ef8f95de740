// Stand-in for Media3's ImageDecoder.Factory (bitmap decoding), written from its callers here.
package image;

import android.content.Context;

public final class ImageDecoderFactory {
    public final Context context;
    public final int kind;

    public ImageDecoderFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
