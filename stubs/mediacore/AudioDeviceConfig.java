// Stand-in for Media3's AudioAttributes with its platform form; one class with m3.d_2.
package mediacore;

import android.media.AudioAttributes;

public class AudioDeviceConfig extends m3.d_2 {
    public AudioDeviceConfig(int contentType, int usage) {
        super(contentType, usage);
    }

    /** The platform audio attributes of this content type and usage. */
    public AudioAttributes getAttributes() {
        // Only content type and usage are set here, while Media3's AudioAttributes also passes its
        // flags to the platform builder, and on newer API levels its allowed capture policy and
        // spatialization behavior.
        return new AudioAttributes.Builder().setContentType(contentType).setUsage(usage).build();
    }
}
