// Stand-in for Media3's AudioManagerCompat under its other name; one class with audioutil.IntRangeUtils.
package media;

import android.content.Context;
import android.media.AudioManager;

public class IntRangeUtils extends audioutil.IntRangeUtils {
    public static AudioManager getAudioManager(Context context) {
        return audioManager(context);
    }
}
