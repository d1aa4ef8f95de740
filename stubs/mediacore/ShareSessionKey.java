// Stand-in for Media3's MimeTypes.getEncoding, written from its callers here.
package mediacore;

import android.media.AudioFormat;

public final class ShareSessionKey {
    /** The AudioFormat encoding for an audio MIME type (and codecs), or 0 (invalid). */
    public static int encodingFor(String mimeType, String codecs) {
        switch (mimeType) {
            case "audio/mpeg": return AudioFormat.ENCODING_MP3;
            case "audio/eac3-joc": return AudioFormat.ENCODING_E_AC3_JOC;
            case "audio/ac3": return AudioFormat.ENCODING_AC3;
            case "audio/eac3": return AudioFormat.ENCODING_E_AC3;
            case "audio/ac4": return AudioFormat.ENCODING_AC4;
            case "audio/vnd.dts": return AudioFormat.ENCODING_DTS;
            case "audio/vnd.dts.hd": return AudioFormat.ENCODING_DTS_HD;
            case "audio/true-hd": return AudioFormat.ENCODING_DOLBY_TRUEHD;
            case "audio/opus": return AudioFormat.ENCODING_OPUS;
            case "audio/mp4a-latm":
                if (codecs != null && codecs.startsWith("mp4a.40.")) {
                    switch (codecs.substring(8)) {
                        case "2": return AudioFormat.ENCODING_AAC_LC;
                        case "5": return AudioFormat.ENCODING_AAC_HE_V1;
                        case "29": return AudioFormat.ENCODING_AAC_HE_V2;
                        case "39": return AudioFormat.ENCODING_AAC_ELD;
                        case "42": return AudioFormat.ENCODING_AAC_XHE;
                        default: return 0;
                    }
                }
                return 0;
            default: return 0;
        }
    }
}
