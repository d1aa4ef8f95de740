// Stand-in for Media3's InputSwitcher (the frame processor's input side), written from its callers here.
package media.effect;

import android.content.Context;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import java.util.concurrent.Executor;
import m3.ColorSettings;
import m3.FrameProcessorListener;

/** Holds what the processor's inputs are set up with; failures go to listener. */
public final class CallSnapshot {
    public final Context context;
    public final EGLDisplay eglDisplay;
    public final EGLContext eglContext;
    public final EGLSurface placeholderSurface;
    public final ColorSettings inputColor;
    public final CameraSettingsStore glExecutor;
    public final Executor listenerExecutor;
    public final FrameProcessorListener listener;
    public final ShareTarget textureOutput;
    public final int inputQueueLimit;
    public final boolean useSurface;

    public CallSnapshot(Context context, EGLDisplay eglDisplay, EGLContext eglContext, EGLSurface placeholderSurface, ColorSettings inputColor,
            CameraSettingsStore glExecutor, Executor listenerExecutor, FrameProcessorListener listener, ShareTarget textureOutput,
            int inputQueueLimit, boolean useSurface) {
        this.context = context;
        this.eglDisplay = eglDisplay;
        this.eglContext = eglContext;
        this.placeholderSurface = placeholderSurface;
        this.inputColor = inputColor;
        this.glExecutor = glExecutor;
        this.listenerExecutor = listenerExecutor;
        this.listener = listener;
        this.textureOutput = textureOutput;
        this.inputQueueLimit = inputQueueLimit;
        this.useSurface = useSurface;
    }
}
