/*
 * Fixed set of vibration styles, whose declaration order sets each ordinal.
 */
package bridge;

/** How feedback vibrates: not at all, as a primitive composition, as a predefined effect, or as a waveform. */
public enum HapticMode {
    NONE,
    PRIMITIVE,
    PREDEFINED,
    ONE_SHOT
}
