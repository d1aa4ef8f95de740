// Stand-in for Media3's PlaybackParameters, written from its callers here.
package m3;

/** Playback speed and pitch. */
public class i0_2 {
    public final float speed;
    public final float pitch;

    public i0_2(float speed, float pitch) {
        // Any speed and pitch are accepted, unlike Media3's PlaybackParameters, which rejects
        // values that are not above zero.
        this.speed = speed;
        this.pitch = pitch;
    }
}
