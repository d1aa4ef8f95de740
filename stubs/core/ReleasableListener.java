// Stand-in for CameraX's listener a camera context holds until it resets, written from its callers here.
package core;

public interface ReleasableListener {
}
