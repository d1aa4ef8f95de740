// Stand-in for Media3's MimeTypes.normalizeMimeType, written from its callers here.
package format;

import java.util.Locale;

public final class MimeTypeUtil {
    private MimeTypeUtil() {
    }

    /** Lower-cases the type and maps the legacy audio/x-flac and audio/mp3 names to their standard ones. */
    public static String normalize(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        String type = mimeType.toLowerCase(Locale.ROOT);
        switch (type) {
            case "audio/x-flac":
                return "audio/flac";
            case "audio/mp3":
                return "audio/mpeg";
            // Media3 also maps audio/x-wav to audio/wav; here it stays.
            default:
                return type;
        }
    }
}
