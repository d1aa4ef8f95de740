// Stand-in for camera2-pipe's capture session handed to state callbacks; no camera device runs here.
package app.support.permission;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.view.Surface;
import java.util.List;

/** A session without a device: it takes no requests, as a closed session does. */
public class SessionHolder extends CameraCaptureSession {
    private static IllegalStateException closed() {
        return new IllegalStateException("Session has been closed; further changes are illegal.");
    }

    /**
     * Gives null here, where Android's CameraCaptureSession gives the camera device it was made
     * by; every request method below throws as a closed session does, though close does nothing.
     */
    @Override
    public CameraDevice getDevice() {
        return null;
    }

    @Override
    public void prepare(Surface surface) {
        throw closed();
    }

    @Override
    public void prepare(int maxCount, Surface surface) {
        throw closed();
    }

    @Override
    public void tearDown(Surface surface) {
        throw closed();
    }

    @Override
    public void finalizeOutputConfigurations(List configs) {
        throw closed();
    }

    @Override
    public int capture(CaptureRequest request, CaptureCallback listener, Handler handler) {
        throw closed();
    }

    @Override
    public int captureBurst(List requests, CaptureCallback listener, Handler handler) {
        throw closed();
    }

    @Override
    public int setRepeatingRequest(CaptureRequest request, CaptureCallback listener, Handler handler) {
        throw closed();
    }

    @Override
    public int setRepeatingBurst(List requests, CaptureCallback listener, Handler handler) {
        throw closed();
    }

    @Override
    public void stopRepeating() {
        throw closed();
    }

    @Override
    public void abortCaptures() {
        throw closed();
    }

    @Override
    public boolean isReprocessable() {
        return false;
    }

    @Override
    public Surface getInputSurface() {
        return null;
    }

    @Override
    public void close() {
    }
}
