// Stand-in for the Kotlin runtime's string extension functions; one class with text.StringsKt, written from its callers here.
package text;

public class ByteEncoding extends StringsKt {
    public static byte[] encodeToBytes(String text) {
        return encodeToByteArray(text);
    }

    public static byte[] encode(String text) {
        return encodeToByteArray(text);
    }

    public static byte[] toBytes(String text) {
        return encodeToByteArray(text);
    }
}
