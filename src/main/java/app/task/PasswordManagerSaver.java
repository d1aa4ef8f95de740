/*
 * Keeps a context and a kind, and lists the device's decoders for a MIME type. getDecoderInfos
 * scans every codec, skips encoders, and keeps those whose types match case-insensitively and that
 * have each requested playback feature. Hardware-accelerated decoders come back ahead of software
 * ones.
 */
package app.task;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;

/**
 * Context-bound factory of several roles chosen by kind: 1 selects media decoders, 5 and 6 are
 * loader factories for content Uris (to a file and to a stream).
 */
public final class PasswordManagerSaver {
    public final Context context;
    public final int kind;

    public PasswordManagerSaver(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** The device's decoders for mimeType, hardware ones first; secure ones only when asked. */
    public List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) {
        List<MediaCodecInfo> hardware = new ArrayList<>();
        List<MediaCodecInfo> software = new ArrayList<>();
        // ALL_CODECS enumerates every codec on the device, not only the regular set, so the
        // feature filters below see all candidates.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (!type.equalsIgnoreCase(mimeType)) {
                    continue;
                }
                MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(type);
                // When a flag is false its filter is skipped, so decoders with and without that
                // feature are all kept.
                if (requiresSecureDecoder && !capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback)) {
                    continue;
                }
                if (requiresTunnelingDecoder && !capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_TunneledPlayback)) {
                    continue;
                }
                (info.isHardwareAccelerated() ? hardware : software).add(info);
            }
        }
        // Example: codecs listed as H1, S1, H2 (H hardware, S software) come back as H1, H2, S1,
        // each group in the platform's order. With no match the result is an empty list.
        hardware.addAll(software);
        return hardware;
    }
}
