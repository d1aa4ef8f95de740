// Stand-in for CameraX's use case capture type, written from its callers here.
package usecase;

/** What a use case captures. */
public enum CaptureType {
    /**
     * Only four capture types here; CameraX also has STREAM_SHARING and METERING_REPEATING.
     */
    PREVIEW,
    IMAGE_CAPTURE,
    IMAGE_ANALYSIS,
    VIDEO_CAPTURE
}
