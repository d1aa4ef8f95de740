// Stand-in for Media3's MimeTypes; one class with m3.MimeTypeUtils, written from its callers here.
package m3;

public class l0_2 extends MimeTypeUtils {
    public static String n(String mimeType) {
        return normalize(mimeType);
    }

    public static boolean m(String mimeType) {
        return isVideo(mimeType);
    }

    public static boolean i(String mimeType) {
        return isAudio(mimeType);
    }
}
