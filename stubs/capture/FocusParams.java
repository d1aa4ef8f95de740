// Stand-in for camera-pipe's no-op TemplateParamsOverride, written from its callers here.
package capture;

/** The template override of a camera that needs none. */
public final class FocusParams implements CapturePolicy {
    public static final FocusParams DEFAULT = new FocusParams();

    private FocusParams() {
    }
}
