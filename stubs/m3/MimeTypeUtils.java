// Stand-in for Media3's MimeTypes helpers (normalize, isVideo, isAudio), written from its callers here.
package m3;

import java.util.Locale;

public class MimeTypeUtils {
    /** The MIME type in lower case, with the legacy aliases Media3 knows replaced by their standard names. */
    public static String normalize(String mimeType) {
        if (mimeType == null) return null;
        String type = mimeType.trim().toLowerCase(Locale.ROOT);
        switch (type) {
            case "audio/x-flac":
                return "audio/flac";
            case "audio/mp3":
                return "audio/mpeg";
            case "audio/x-wav":
                return "audio/wav";
            default:
                return type;
        }
    }

    public static boolean isVideo(String mimeType) {
        return "video".equals(topLevel(mimeType));
    }

    public static boolean isAudio(String mimeType) {
        return "audio".equals(topLevel(mimeType));
    }

    static String topLevel(String mimeType) {
        if (mimeType == null) return null;
        int slash = mimeType.indexOf('/');
        return slash < 0 ? null : mimeType.substring(0, slash);
    }
}
