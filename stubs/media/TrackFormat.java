// Stand-in for Media3's Format as a muxer track is added with it, written from its callers here.
package media;

import android.media.MediaFormat;

public class TrackFormat {
    public final MediaFormat format;

    public TrackFormat(MediaFormat format) {
        this.format = format;
    }
}
