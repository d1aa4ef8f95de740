// Stand-in for the Kotlin runtime's Base64 companion (Base64.Default and Base64.UrlSafe), written from its callers here.
package lf;

/** The codecs: {@code f} the standard alphabet, {@code h} the URL-safe one. */
public final class c_2 extends a_2 {
    public static final c_2 f = new c_2(false);
    public static final c_2 h = new c_2(true);

    private c_2(boolean urlSafe) {
        super(urlSafe);
    }

    public static byte[] b(a_2 codec, CharSequence text) {
        return codec.decode(text);
    }

    public static String c(a_2 codec, byte[] data) {
        return codec.encode(data);
    }
}
