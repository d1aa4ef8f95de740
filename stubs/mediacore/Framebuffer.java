// Stand-in for Media3's GL texture info, written from its callers here.
package mediacore;

/** A texture bound to a framebuffer object, with its size; core.TextureInfo under the name the video pipeline uses. */
public final class Framebuffer extends core.TextureInfo {
    public Framebuffer(int texId, int fboId, int width, int height) {
        super(texId, fboId, width, height);
    }
}
