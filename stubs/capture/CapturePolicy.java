// Stand-in for camera-pipe's TemplateParamsOverride, written from its callers here.
package capture;

/** What a camera overrides in its request templates; chosen once per camera from its quirks. */
public interface CapturePolicy {
}
