// Stand-in for the Kotlin runtime's Charsets; one class with text.Charsets, written from its callers here.
package wf;

import java.nio.charset.Charset;

public class Charsets extends text.Charsets {
    public static final Charset TOKEN = UTF_8;
    public static final Charset PAYLOAD = UTF_8;
}
