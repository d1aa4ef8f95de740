// Stand-in for CameraX's Quirk marker, written from its callers here.
package l0;

/** Marks a device quirk class. */
public interface w1_2 {
}
