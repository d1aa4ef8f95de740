// Stand-in for Media3's WebvttParserUtil header check, written from its callers here.
package webvtt;

import common.ByteReader;
import core.Errors;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public final class WebvttHeader {
    private static final Pattern HEADER = Pattern.compile("^\uFEFF?WEBVTT([ \t].*)?$");

    private WebvttHeader() {
    }

    /** Reads the first line; throws unless it is a WEBVTT header, leaving the position where it was. */
    public static void validate(ByteReader reader) throws Errors {
        int start = reader.position;
        String line = reader.readLine(StandardCharsets.UTF_8);
        // This pattern needs a space, a tab or the line end after WEBVTT, whereas Media3 checks
        // only the prefix.
        if (line == null || !HEADER.matcher(line).matches()) {
            reader.setPosition(start);
            throw new Errors("Expected WEBVTT. Got " + line);
        }
    }
}
