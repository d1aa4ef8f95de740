// Stand-in for Media3's GlTextureInfo, written from its callers here.
package core;

/** A texture bound to a framebuffer object, with its size. */
public class TextureInfo {
    public final int texId;
    public final int fboId;
    public final int width;
    public final int height;

    public TextureInfo(int texId, int fboId, int width, int height) {
        this.texId = texId;
        this.fboId = fboId;
        this.width = width;
        this.height = height;
    }
}
