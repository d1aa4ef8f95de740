// Stand-in for Media3's Format as the subtitle parser factory is asked about it; one class with media.TrackFormat.
package media;

import android.media.MediaFormat;

public class Action extends TrackFormat {
    public Action(MediaFormat format) {
        super(format);
    }
}
