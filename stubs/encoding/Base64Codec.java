// Stand-in for the Kotlin runtime's Base64 (Default, UrlSafe); one class with encoding.Base64Alphabet, written from its callers here.
package encoding;

public class Base64Codec extends Base64Alphabet {
    public static final Base64Codec DEFAULT = new Base64Codec(false, false, -1, PaddingMode.PRESENT);
    public static final Base64Codec URL_SAFE = new Base64Codec(true, false, -1, PaddingMode.PRESENT);

    public Base64Codec(boolean urlSafe, boolean mime, int lineLength, PaddingMode padding) {
        super(urlSafe, mime, lineLength, padding);
    }

    public static byte[] decode(Base64Alphabet codec, CharSequence source) {
        return codec.decode(source);
    }

    public static String encode(Base64Alphabet codec, byte[] source) {
        return codec.encodeToString(source);
    }
}
