// Stand-in for CameraX's VideoEncoderConfigDefaultResolver, written from its callers here.
package i1;

import android.util.Range;
import android.util.Size;

/** The encoder config resolved without a video profile: as k.v0_2 does with none. */
public class g extends k.v0_2 {
    public g(String mimeType, Object inputTimebase, Object videoSpec, Size resolution, Object dynamicRange, Range frameRate) {
        super(mimeType, inputTimebase, videoSpec, resolution, null, dynamicRange, frameRate);
    }
}
