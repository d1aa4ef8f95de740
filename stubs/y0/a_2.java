// Stand-in for CameraX's AspectRatioStrategy, written from its callers here.
package y0;

/** Preferred aspect ratio (0 is 4:3, 1 is 16:9) and fallback rule; c is 4:3 with auto fallback. */
public class a_2 {
    public static final a_2 c = new a_2(0, 1);
    public static final a_2 d = new a_2(1, 1);

    public final int a;
    public final int b;

    public a_2(int preferredAspectRatio, int fallbackRule) {
        this.a = preferredAspectRatio;
        this.b = fallbackRule;
    }
}
