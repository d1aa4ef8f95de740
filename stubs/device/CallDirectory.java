// Stand-in for camera-pipe's StreamId, written from its callers here.
package device;

/** A camera stream's id; equal ids are the same stream. */
public final class CallDirectory {
    public final int id;

    public CallDirectory(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CallDirectory && ((CallDirectory) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "StreamId-" + id;
    }
}
