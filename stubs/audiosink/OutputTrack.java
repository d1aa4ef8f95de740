// Stand-in for Media3's audio sink output track, written from its callers here.
package audiosink;

import android.media.AudioTrack;

/** The platform track an audio sink plays through. */
public class OutputTrack {
    public final AudioTrack audioTrack;

    public OutputTrack(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
    }
}
