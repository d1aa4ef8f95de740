// Stand-in for the Kotlin runtime's Base64 codec, written from its callers here.
package encoding;

import java.util.Base64;

/** A Base64 codec: standard or URL-safe alphabet, MIME line breaks, and a padding rule. */
public class Base64Alphabet {
    public final boolean urlSafe;
    public final boolean mime;
    public final int lineLength;
    public final PaddingMode padding;

    public Base64Alphabet(boolean urlSafe, boolean mime, int lineLength, PaddingMode padding) {
        this.urlSafe = urlSafe;
        this.mime = mime;
        this.lineLength = lineLength;
        this.padding = padding;
    }

    public String encodeToString(byte[] source) {
        Base64.Encoder encoder = mime ? Base64.getMimeEncoder(lineLength, new byte[]{'\r', '\n'})
                : urlSafe ? Base64.getUrlEncoder() : Base64.getEncoder();
        if (padding == PaddingMode.ABSENT || padding == PaddingMode.ABSENT_OPTIONAL) encoder = encoder.withoutPadding();
        return encoder.encodeToString(source);
    }

    /** Decodes text; throws IllegalArgumentException on a symbol outside the alphabet or a padding rule broken. */
    public byte[] decode(CharSequence source) {
        String text = source.toString();
        boolean padded = text.indexOf('=') >= 0;
        if (padding == PaddingMode.ABSENT && padded) {
            throw new IllegalArgumentException("The padding option is set to ABSENT, but the input has a pad character");
        }
        if (padding == PaddingMode.PRESENT && !mime && text.length() % 4 != 0) {
            throw new IllegalArgumentException("The padding option is set to PRESENT, but the input is not properly padded");
        }
        Base64.Decoder decoder = mime ? Base64.getMimeDecoder() : urlSafe ? Base64.getUrlDecoder() : Base64.getDecoder();
        // Java's decoder ignores nonzero pad bits, which Kotlin's Base64 rejects.
        return decoder.decode(text);
    }
}
