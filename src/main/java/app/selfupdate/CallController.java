/*
 * Static hex helpers; the private constructor keeps the class from being instantiated elsewhere.
 */
package app.selfupdate;

import text.Patterns;

/** Hex helpers for update digests: the shape of a SHA-256 hex digest and lower-case hex encoding. */
public final class CallController {
    /** 64 lower-case hex digits. */
    public static final Patterns HEX_DIGEST = new Patterns("[0-9a-f]{64}");
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private CallController() {
    }

    public static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each byte yields two digits, high nibble first. Masking with 0xF after the shift
            // drops sign extension, so byte -1 (0xFF) gives "ff".
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0xF];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0xF];
        }
        return new String(out);
    }
}
