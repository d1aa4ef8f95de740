// Stand-in for Media3's GL texture info, written from its callers here.
package mediacore;

/** A texture bound to a framebuffer object, with its size. */
public final class Framebuffer {
    public final int texId;
    public final int fboId;
    public final int width;
    public final int height;

    public Framebuffer(int texId, int fboId, int width, int height) {
        this.texId = texId;
        this.fboId = fboId;
        this.width = width;
        this.height = height;
    }
}
