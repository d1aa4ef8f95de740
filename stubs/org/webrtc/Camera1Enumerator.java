// Stand-in for WebRTC's Camera1 enumerator: lists devices and their facing through the old platform camera API.
package org.webrtc;

import android.hardware.Camera;

@SuppressWarnings("deprecation")
public class Camera1Enumerator implements CameraEnumerator {
    public final boolean captureToTexture;

    public Camera1Enumerator(boolean captureToTexture) {
        this.captureToTexture = captureToTexture;
    }

    /** Names a device by its index, facing and orientation. */
    private static String deviceName(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        String facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back";
        return "Camera " + index + ", Facing " + facing + ", Orientation " + info.orientation;
    }

    @Override
    public String[] getDeviceNames() {
        try {
            String[] names = new String[Camera.getNumberOfCameras()];
            for (int i = 0; i < names.length; i++) {
                names[i] = deviceName(i);
            }
            return names;
        } catch (RuntimeException e) {
            return new String[0];
        }
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        // Facing is read from the name's text, so an unknown name gives false, where WebRTC
        // throws.
        return deviceName != null && deviceName.contains(", Facing front,");
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        // captureToTexture is dropped; WebRTC passes it to its Camera1Capturer.
        return new CameraCapturer(deviceName, eventsHandler);
    }
}
