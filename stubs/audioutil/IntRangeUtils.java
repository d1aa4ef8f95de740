// Stand-in for Media3's AudioManagerCompat, written from its callers here.
package audioutil;

import android.content.Context;
import android.media.AudioManager;

public class IntRangeUtils {
    public static AudioManager audioManager(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
