// Stand-in for CameraX's camera validator lens requirements, written from its callers here.
package cameras;

/** Which lenses the device claims and so must be found. */
public final class ShareTarget {
    public final boolean hasBack;
    public final boolean hasFront;

    public ShareTarget(boolean hasBack, boolean hasFront) {
        this.hasBack = hasBack;
        this.hasFront = hasFront;
    }
}
