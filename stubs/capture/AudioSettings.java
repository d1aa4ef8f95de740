// Stand-in for camera-pipe's TemplateParamsQuirkOverride, written from its callers here.
package capture;

/** The template override of a camera whose quirks ask for the preview capture intent. */
public class AudioSettings implements CapturePolicy {
    public final impl.Quirks quirks;

    public AudioSettings(impl.Quirks quirks) {
        this.quirks = quirks;
    }
}
