// Stand-in for Media3's Size, written from its callers here.
package p3;

public final class Dimensions {
    public final int width;
    public final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
