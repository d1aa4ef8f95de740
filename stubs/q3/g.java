// Stand-in for Media3's Mp4OrientationData, written from its callers here.
package q3;

public final class g {
    public final int orientation;

    public g(int orientation) {
        this.orientation = orientation;
    }
}
