// Stand-in for CameraX's concurrent camera mode listener, written from its callers here (they only name the type).
package cameraimpl;

public interface CameraStateListener {
}
