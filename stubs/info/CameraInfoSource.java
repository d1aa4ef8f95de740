// Stand-in for CameraX's camera info, written from its callers here.
package info;

/** What is known about one camera. */
public interface CameraInfoSource {
}
