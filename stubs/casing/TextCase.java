// Stand-in for Guava's Ascii.toLowerCase, written from its callers here.
package casing;

import java.util.Locale;

public final class TextCase {
    private TextCase() {
    }

    public static String toLowerCase(String value) {
        // Null gives null and all Unicode letters are lowered here; Guava's Ascii throws on null,
        // lowers only A-Z.
        return value == null ? null : value.toLowerCase(Locale.ROOT);
    }
}
