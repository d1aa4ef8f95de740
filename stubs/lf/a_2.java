// Stand-in for the Kotlin runtime's Base64 codec (kotlin.io.encoding.Base64), written from its callers here.
package lf;

import java.util.Base64;

/** A Base64 variant: the standard or the URL-safe alphabet, both with padding. */
public class a_2 {
    public final boolean urlSafe;

    protected a_2(boolean urlSafe) {
        this.urlSafe = urlSafe;
    }

    /** Decodes text; throws IllegalArgumentException on a symbol outside the alphabet or bad padding. */
    public byte[] decode(CharSequence text) {
        // Input without padding is accepted here, as Java's decoder allows, while Kotlin's Base64
        // requires it by default.
        return (urlSafe ? Base64.getUrlDecoder() : Base64.getDecoder()).decode(text.toString());
    }

    public String encode(byte[] data) {
        return (urlSafe ? Base64.getUrlEncoder() : Base64.getEncoder()).encodeToString(data);
    }
}
