/*
 * Describes a video codec's limits on bitrate, frame widths and heights, and size alignment. Size
 * checks go through isSizeSupported, which tries the given orientation first and tries the swapped
 * one only when isSizeSwapSupported allows it.
 */
package app.camera2;

import android.util.Range;

public interface VideoCapabilities {
    Range getBitrateRange();

    int getHeightAlignment();

    Range getSupportedHeights();

    Range getSupportedHeightsFor(int i);

    Range getSupportedWidths();

    Range getSupportedWidthsFor(int i);

    int getWidthAlignment();

    // Also accepts the size rotated by 90 degrees when swapping is supported.
    default boolean isSizeSupported(int width, int height) {
        return isSizeSupportedDirect(width, height) || isSizeSwapSupported() && isSizeSupportedDirect(height, width);
    }

    boolean isSizeSupportedDirect(int i, int i2);

    boolean isSizeSwapSupported();
}
