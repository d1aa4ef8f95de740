// Stand-in for CameraX's UseCaseConfigFactory.CaptureType, written from its callers here.
package l0;

/** What a use case captures. */
public enum k2_2 {
    IMAGE_CAPTURE,
    PREVIEW,
    IMAGE_ANALYSIS,
    VIDEO_CAPTURE,
    STREAM_SHARING,
    METERING_REPEATING,
    STILL_CAPTURE
}
