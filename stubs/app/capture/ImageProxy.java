// Stand-in for CameraX's ImageProxy, written from its callers here (they only name the type).
package app.capture;

public interface ImageProxy {
}
