/*
 * Checks both codecs on known vectors and on bad input. Base64 must accept input without padding,
 * reject impossible lengths and foreign characters, and encode a prefix of an array when given a
 * length. Hex must cover every byte value.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class CodecTest {
    private static final String BASE64 =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    /**
     * Built with a name and the standard 64-character alphabet.
     */
    private final Base64Codec base64 = new Base64Codec("base64()", BASE64);
    /**
     * Hex over the lowercase digits 0 to 9 and a to f.
     */
    private final HexCodec hex = new HexCodec(new Alphabet("base16()", "0123456789abcdef".toCharArray()));

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    @Test
    public void base64EncodesAndDecodesRfc4648Vectors() {
        String[] plain = {"", "f", "fo", "foo", "foob", "fooba", "foobar"};
        // Inputs of 1 or 4 bytes end with two '=' characters, and inputs of 2 or 5 bytes end with
        // one.
        String[] coded = {"", "Zg==", "Zm8=", "Zm9v", "Zm9vYg==", "Zm9vYmE=", "Zm9vYmFy"};
        for (int i = 0; i < plain.length; i++) {
            assertEquals(coded[i], base64.encode(ascii(plain[i])));
            assertArrayEquals(ascii(plain[i]), base64.decode(coded[i]));
        }
        // Padding is optional on input.
        assertArrayEquals(ascii("fo"), base64.decode("Zm8"));
        // The bits of 0xff 0xef, padded to 18, split into the groups 111111, 111110 and 111100,
        // which are indices 63, 62 and 60, or '/', '+' and '8'; one '=' follows.
        assertEquals("/+8=", base64.encode(new byte[] {(byte) 0xff, (byte) 0xef}));
    }

    @Test
    public void base64RejectsImpossibleLengthAndForeignCharacters() {
        // Five characters leave one character in the last group, and six bits cannot hold a byte;
        // '*' is not in the alphabet.
        assertThrows(IllegalArgumentException.class, () -> base64.decode("Zm9vY"));
        assertThrows(IllegalArgumentException.class, () -> base64.decode("Zm9*"));
    }

    @Test
    public void hexEncodesAndDecodesEveryByte() {
        // 0x80 and 0xff are negative as Java bytes and must still encode as 80 and ff.
        assertEquals("00017f80ff", hex.encode(new byte[] {0, 1, 0x7f, (byte) 0x80, (byte) 0xff}));
        assertArrayEquals(new byte[] {0, 1, 0x7f, (byte) 0x80, (byte) 0xff}, hex.decode("00017f80ff"));
        assertEquals("", hex.encode(new byte[0]));
    }

    @Test
    public void hexRejectsOddLengthAndNonHexCharacters() {
        // abc has an odd length, and g is not a hex digit.
        assertThrows(IllegalArgumentException.class, () -> hex.decode("abc"));
        assertThrows(IllegalArgumentException.class, () -> hex.decode("0g"));
    }

    @Test
    public void encodeOfPrefixHonoursLengthAndRejectsOverrun() throws Exception {
        StringBuilder out = new StringBuilder();
        // The length argument encodes only a prefix: 2 of the 3 bytes give 0102.
        hex.encode(out, new byte[] {1, 2, 3}, 2);
        assertEquals("0102", out.toString());
        StringBuilder b64 = new StringBuilder();
        // The first 4 bytes, foob, encode with their padding.
        base64.encode(b64, ascii("foobar"), 4);
        assertEquals("Zm9vYg==", b64.toString());
        // A length of 2 over an array of 1 byte throws IndexOutOfBoundsException.
        assertThrows(IndexOutOfBoundsException.class, () -> hex.encode(new StringBuilder(), new byte[1], 2));
    }
}
