// Stand-in for CameraX's VideoSpec, written from its callers here.
package c1;

/** The video part of a media spec; nothing of it is read here beyond its presence. */
public class g1 {
}
