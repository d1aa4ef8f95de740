// Stand-in for Media3's DataSourceBitmapLoader, written from its callers here.
package datasource;

import android.graphics.BitmapFactory;

/** Loads bitmaps through sources made by sourceFactory, decoded with decodeOptions. */
public class BitmapLoader {
    /** Makes a fresh source per load. */
    public interface SourceFactory {
        ByteSource create();
    }

    public final SourceFactory sourceFactory;
    public final BitmapFactory.Options decodeOptions;

    public BitmapLoader(SourceFactory sourceFactory, BitmapFactory.Options decodeOptions) {
        this.sourceFactory = sourceFactory;
        this.decodeOptions = decodeOptions;
    }
}
