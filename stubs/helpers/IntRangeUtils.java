// Stand-in for the Kotlin runtime's until and Reader.readText; one class with ranges.IntRangeUtils.
package helpers;

import java.io.IOException;
import java.io.Reader;

public class IntRangeUtils extends ranges.IntRangeUtils {
    public static String readText(Reader reader) throws IOException {
        return streams.IntRangeUtils.readText(reader);
    }
}
