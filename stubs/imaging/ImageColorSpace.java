// Stand-in for the stream setting CameraX pairs with a surface config (its use-case value).
package imaging;

public final class ImageColorSpace {
    public final long value;

    public ImageColorSpace(long value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImageColorSpace && ((ImageColorSpace) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return "ImageColorSpace(" + value + ")";
    }
}
