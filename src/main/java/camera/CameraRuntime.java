/*
 * Mutable holder of the camera's token binding, executor and handler thread, with no logic of its
 * own.
 */
package camera;

import android.os.HandlerThread;

import app.camera2.TokenBinding;

import java.util.concurrent.Executor;

/** The camera's running parts: its binding, executor and handler thread, torn down together. */
public class CameraRuntime {
    public TokenBinding binding;
    public Executor executor;
    public HandlerThread handlerThread;
}
