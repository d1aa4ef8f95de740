// Stand-in for CameraPipe's camera id value, written from its callers here.
package pipe;

/** The id of a camera; two identifiers are equal when their ids are. */
public final class CameraIdentifier {
    public final String value;

    public CameraIdentifier(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CameraIdentifier && value.equals(((CameraIdentifier) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "CameraId(" + value + ")";
    }
}
