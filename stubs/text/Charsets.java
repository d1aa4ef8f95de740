// Stand-in for the Kotlin runtime's Charsets, written from its callers here.
package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Charsets {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset US_ASCII = StandardCharsets.US_ASCII;
    public static final Charset ISO_8859_1 = StandardCharsets.ISO_8859_1;
    /** The charset text functions use when none is given: UTF-8. */
    public static final Charset DEFAULT = UTF_8;
    public static final Charset PRIMARY = UTF_8;
    public static final Charset SECONDARY = UTF_8;
}
