/*
 * Keeps only the characteristics wrapper, final and set once in the constructor.
 */
package app.cache;

import characteristics.CameraCharacteristicsWrapper;

/** One camera's settings, read from its characteristics. */
public class CameraSettings {
    public final CameraCharacteristicsWrapper characteristics;

    public CameraSettings(CameraCharacteristicsWrapper characteristics) {
        this.characteristics = characteristics;
    }
}
