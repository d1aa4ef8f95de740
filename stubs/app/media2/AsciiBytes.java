// Stand-in for Tink's Util.toBytesFromPrintableAscii.
package app.media2;

import data.Bytes;

public final class AsciiBytes {
    /** The bytes of s, which must be printable ASCII (33 to 126). */
    public static Bytes fromPrintableAscii(String s) {
        byte[] result = new byte[s.length()];
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '!' || c > '~') {
                // Tink throws TinkBugException here; this stub throws IllegalArgumentException.
                throw new IllegalArgumentException("Not a printable ASCII character: " + c);
            }
            result[i] = (byte) c;
        }
        return Bytes.copyFrom(result);
    }
}
