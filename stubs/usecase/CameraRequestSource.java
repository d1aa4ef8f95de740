// Stand-in for CameraX's UseCaseConfig, written from its callers here.
package usecase;

import java.util.HashMap;
import java.util.Map;

/** A use case's config: option values by option key. */
public class CameraRequestSource {
    public static final String CAPTURE_TYPE = "camerax.core.useCase.captureType";
    public static final String PREVIEW_STABILIZATION_MODE = "camerax.core.useCase.previewStabilizationMode";
    public static final String VIDEO_STABILIZATION_MODE = "camerax.core.useCase.videoStabilizationMode";

    public final Map<String, Object> options = new HashMap<>();

    public boolean hasOption(String option) {
        return options.containsKey(option);
    }

    /** The capture type; fails when unset. */
    public CaptureType captureType() {
        Object type = options.get(CAPTURE_TYPE);
        if (type == null) {
            throw new IllegalArgumentException("Option does not exist: " + CAPTURE_TYPE);
        }
        return (CaptureType) type;
    }

    /** The preview stabilization mode; 0 (unspecified) when unset. */
    public int previewMode() {
        Object mode = options.get(PREVIEW_STABILIZATION_MODE);
        return mode == null ? 0 : (Integer) mode;
    }

    /** The video stabilization mode; 0 (unspecified) when unset. */
    public int videoMode() {
        Object mode = options.get(VIDEO_STABILIZATION_MODE);
        return mode == null ? 0 : (Integer) mode;
    }
}
