// Stand-in for a Media3 DRM session description, written from its callers here.
package z3;

public interface SessionInfo {
}
