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

    /** Output size for an input size, keeping the aspect ratio where a side is -1. */
    public int[] outputSize(int inputWidth, int inputHeight) {
        int w = width;
        int h = height;
        if (w == -1 && h == -1) {
            return new int[]{inputWidth, inputHeight};
        }
        if (w == -1) {
            w = Math.round(inputWidth * (float) h / inputHeight);
        } else if (h == -1) {
            h = Math.round(inputHeight * (float) w / inputWidth);
        }
        return new int[]{w, h};
    }
}
