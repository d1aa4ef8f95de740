/*
 * Enumerates three automatic camera controls, each carrying a fixed integer value from 0 to 2.
 */
package app.core;

import app.camera2.FallbackConverter;

public enum AutoControl {
    AE(0),
    AF(1),
    AWB(2);


    public final int value;

    public static final FallbackConverter lookup = new FallbackConverter(21);

    AutoControl(int value) {
        this.value = value;
    }
}
