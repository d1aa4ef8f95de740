// Stand-in for the Kotlin runtime's Reader.readText, written from its callers here.
package streams;

import java.io.IOException;
import java.io.Reader;

public class IntRangeUtils {
    /** Everything left in the reader, as one string. */
    public static String readText(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[8192];
        for (int n; (n = reader.read(buffer)) >= 0; ) text.append(buffer, 0, n);
        return text.toString();
    }
}
