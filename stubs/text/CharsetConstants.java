// Stand-in for the Kotlin runtime's Charsets, as its callers here name them.
package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CharsetConstants {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private CharsetConstants() {
    }
}
