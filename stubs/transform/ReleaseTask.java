// Stand-in for Media3 transformer's DefaultEncoderFactory and its builder, written from its callers here.
package transform;

import android.content.Context;

/**
 * Encoder choice for a transform. Built from a context, it is a builder whose settings callers
 * set; built from such a builder, it is the factory with those settings fixed.
 */
public class ReleaseTask {
    public final Context context;
    /**
     * Both settings start null here; Media3's builder starts them at their DEFAULT settings.
     */
    public VideoSettings videoSettings;
    public AudioQuality audioSettings;
    public boolean enableFallback = true;

    public ReleaseTask(Context context) {
        this.context = context;
    }

    public ReleaseTask(ReleaseTask builder) {
        this.context = builder.context;
        this.videoSettings = builder.videoSettings;
        this.audioSettings = builder.audioSettings;
        this.enableFallback = builder.enableFallback;
    }
}
