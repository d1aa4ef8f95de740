// Stand-in for CameraX's camera factory context info, written from its callers here (they only name the type).
package cameracore;

public interface CameraContext {
}
