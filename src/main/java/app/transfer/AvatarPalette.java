/*
 * A constant ARGB palette; the private constructor means no instance is ever made.
 */
package app.transfer;

/** The seven background colours of generated caller avatars (ARGB), picked by a hash of the name. */
public final class AvatarPalette {
    /**
     * There are seven entries, so a chosen index must fall within 0 to 6.
     */
    public static final int[] colors = {
            0xFF1E88E5, // blue
            0xFF43A047, // green
            0xFFE53935, // red
            0xFF8E24AA, // purple
            0xFFFB8C00, // orange
            0xFF00897B, // teal
            0xFF6D4C41, // brown
    };

    private AvatarPalette() {
    }
}
