// Stand-in for camera-camera2-pipe's ZoomCompat, written from its callers here.
package features;

/** How a camera's zoom range is applied; chosen once per camera from its metadata. */
public interface RangeCompat {
}
