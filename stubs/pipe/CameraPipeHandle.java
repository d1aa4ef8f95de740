// Stand-in for CameraX camera-pipe's CameraPipe as its factory reads it, written from its callers here.
package pipe;

public interface CameraPipeHandle {
    /** The camera devices the pipe reaches. */
    camerainfo.CameraInfoRepository cameraDevices();
}
