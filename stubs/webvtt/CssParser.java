// Stand-in for Media3's WebvttCssParser tokenizer, written from its callers here.
package webvtt;

import common.ByteReader;
import java.util.regex.Pattern;

public class CssParser {
    public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    public static final Pattern FONT_SIZE_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");

    /** The bytes of the style block being parsed. */
    public final ByteReader buffer = new ByteReader();
    public final StringBuilder builder = new StringBuilder();

    /** Skips white space and comments. */
    public static void skipWhitespace(ByteReader in) {
        while (in.bytesLeft() > 0) {
            char c = (char) in.data[in.position];
            if (c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '\f') {
                in.skipBytes(1);
            } else if (c == '/' && in.bytesLeft() >= 2 && in.data[in.position + 1] == '*') {
                int end = in.position + 2;
                while (end + 1 < in.limit && !(in.data[end] == '*' && in.data[end + 1] == '/')) {
                    end++;
                }
                in.setPosition(Math.min(end + 2, in.limit));
            } else {
                return;
            }
        }
    }

    /** The next identifier, or else the next single character; null at the end. */
    public static String nextToken(ByteReader in, StringBuilder builder) {
        skipWhitespace(in);
        if (in.bytesLeft() == 0) {
            return null;
        }
        String identifier = readIdentifier(in, builder);
        return !identifier.isEmpty() ? identifier : String.valueOf((char) in.readUnsignedByte());
    }

    /** Letters, digits and '#', '-', '.', '_' from the position on. */
    public static String readIdentifier(ByteReader in, StringBuilder builder) {
        builder.setLength(0);
        while (in.bytesLeft() > 0) {
            char c = (char) in.data[in.position];
            if (!Character.isLetterOrDigit(c) && c != '#' && c != '-' && c != '.' && c != '_') {
                break;
            }
            builder.append(c);
            in.skipBytes(1);
        }
        return builder.toString();
    }
}
