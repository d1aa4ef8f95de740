// Stand-in for Media3's ColorInfo.Builder, written from its callers here.
package m3;

public final class ColorSettingsBuilder {
    public int colorSpace;
    public int colorRange;
    public int colorTransfer;
    public byte[] staticInfo;
    public int lumaDepth;
    public int chromaDepth;
}
