/*
 * Immutable value holding a video's width, height and rotation in degrees, with equality, hashing
 * and a readable form built from those three fields.
 */
package app.transfer;

public final class VideoInfo {
    public final int width;
    public final int height;
    public final int rotationDegrees;

    public VideoInfo(int width, int height, int rotationDegrees) {
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoInfo)) return false;
        VideoInfo other = (VideoInfo) o;
        // Equal only when width, height and rotationDegrees all match. Example: 1920x1080 at
        // rotation 0 and at rotation 90 are not equal.
        if (this.width != other.width) return false;
        if (this.height != other.height) return false;
        return this.rotationDegrees == other.rotationDegrees;
    }

    @Override
    public final int hashCode() {
        // The only inputs are the three fields equals compares.
        int result = Integer.hashCode(this.width) * 31;
        result = io.flutter.view.g.h(this.height, result, 31);
        return Integer.hashCode(this.rotationDegrees) + result;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("VideoInfo(width=");
        stringBuilder.append(this.width);
        stringBuilder.append(", height=");
        stringBuilder.append(this.height);
        stringBuilder.append(", rotationDegrees=");
        return io.flutter.view.g.n(stringBuilder, this.rotationDegrees, ")");
    }
}
