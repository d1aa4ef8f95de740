// Stand-in for Tika's external-command parser: the stream readers that drain a command's output and pick metadata from it.
package org.apache.tika.parser.external;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.tika.metadata.Metadata;

public class ExternalParser {
    /** Line patterns; the first group of a match is stored under the mapped metadata name. */
    public final Map<Pattern, String> metadataPatterns = new LinkedHashMap<>();

    /** Reads a stream to its end and drops what it read, so the writing process never blocks. */
    public static void a(InputStream stream) {
        byte[] buffer = new byte[1024];
        try {
            while (stream.read(buffer) != -1) {
                // discarded
            }
        } catch (IOException ignored) {
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Reads the stream line by line and adds each pattern match to the metadata. */
    public static void c(ExternalParser parser, InputStream stream, Metadata metadata) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                for (Map.Entry<Pattern, String> entry : parser.metadataPatterns.entrySet()) {
                    Matcher m = entry.getKey().matcher(line);
                    if (m.find()) {
                        String value = m.groupCount() > 0 ? m.group(1) : m.group();
                        if (value != null) {
                            metadata.add(entry.getValue(), value.trim());
                        }
                    }
                }
            }
        } catch (IOException ignored) {
        }
    }
}
