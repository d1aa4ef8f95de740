// Stand-in for CameraX's video recording output options, written from its callers here.
package c1;

/** Where and how a recording is written; callers here only pass it along. */
public abstract class o {
}
