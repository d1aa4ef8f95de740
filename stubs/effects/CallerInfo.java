// Stand-in for a Media3 two-value frame effect (scale or rotation), written from its callers here.
package effects;

/** A frame effect of two parameters; negative scale mirrors the frame. */
public class CallerInfo {
    public final float scaleX;
    public final float rotationDegrees;

    public CallerInfo(float scaleX, float rotationDegrees) {
        this.scaleX = scaleX;
        this.rotationDegrees = rotationDegrees;
    }
}
