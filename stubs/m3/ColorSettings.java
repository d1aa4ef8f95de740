// Stand-in for Media3's ColorInfo, written from its callers here.
package m3;

/** A video's colour space, range, transfer, HDR static info and bit depths. */
public final class ColorSettings {
    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final byte[] hdrStaticInfo;
    public final int lumaBitdepth;
    public final int chromaBitdepth;

    public ColorSettings(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo, int lumaBitdepth, int chromaBitdepth) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
        this.lumaBitdepth = lumaBitdepth;
        this.chromaBitdepth = chromaBitdepth;
    }

    /** True for the HDR transfers: 6 (ST 2084, PQ) and 7 (HLG). */
    public static boolean isHdr(ColorSettings colorInfo) {
        return colorInfo != null && (colorInfo.colorTransfer == 6 || colorInfo.colorTransfer == 7);
    }

    public ColorSettingsBuilder toBuilder() {
        ColorSettingsBuilder builder = new ColorSettingsBuilder();
        builder.colorSpace = colorSpace;
        builder.colorRange = colorRange;
        builder.colorTransfer = colorTransfer;
        builder.staticInfo = hdrStaticInfo;
        builder.lumaDepth = lumaBitdepth;
        builder.chromaDepth = chromaBitdepth;
        return builder;
    }
}
