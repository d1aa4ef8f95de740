// Stand-in for the Kotlin runtime's Charsets; one class with text.Charsets, written from its callers here.
package text;

import java.nio.charset.Charset;

public class TextCharsets extends Charsets {
    public static final Charset utf8 = UTF_8;
    public static final Charset defaultCharset = UTF_8;
    public static final Charset headerCharset = UTF_8;
}
