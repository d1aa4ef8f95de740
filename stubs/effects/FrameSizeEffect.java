// Stand-in for Media3's Presentation effect, written from its callers here.
package effects;

/** Scales frames to a width and height; -1 keeps that side in proportion. */
public class FrameSizeEffect {
    public final int width;
    public final int height;

    public FrameSizeEffect(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
