// Stand-in for Media3's DefaultVideoFrameProcessor, written from its callers here.
package media.effect;

import android.content.Context;
import android.opengl.EGLDisplay;
import app.cache.CameraPresenceMonitor2;
import java.util.concurrent.Executor;
import m3.ColorSettings;
import m3.Extractor;
import m3.FrameProcessor;
import m3.FrameProcessorListener;
import m3.VideoInfo;

/** A frame processor assembled on its GL thread: input side, final stage and their executor. */
public final class CameraRegistry implements FrameProcessor {
    public final Context context;
    public final Extractor glObjectsProvider;
    public final boolean releaseAfterUse;
    public final EGLDisplay eglDisplay;
    public final CameraPresenceMonitor2 finalStage;
    public final CameraSettingsStore glExecutor;
    public final FrameProcessorListener listener;
    public final Executor listenerExecutor;
    public final CallSnapshot inputSwitcher;
    public final boolean useSurface;
    public final ColorSettings inputColor;
    public final VideoInfo videoInfo;
    public final TransferException debugTracer;

    public CameraRegistry(Context context, Extractor glObjectsProvider, boolean releaseAfterUse, EGLDisplay eglDisplay, CameraPresenceMonitor2 finalStage,
            CameraSettingsStore glExecutor, FrameProcessorListener listener, Executor listenerExecutor, CallSnapshot inputSwitcher, boolean useSurface,
            ColorSettings inputColor, VideoInfo videoInfo, TransferException debugTracer) {
        this.context = context;
        this.glObjectsProvider = glObjectsProvider;
        this.releaseAfterUse = releaseAfterUse;
        this.eglDisplay = eglDisplay;
        this.finalStage = finalStage;
        this.glExecutor = glExecutor;
        this.listener = listener;
        this.listenerExecutor = listenerExecutor;
        this.inputSwitcher = inputSwitcher;
        this.useSurface = useSurface;
        this.inputColor = inputColor;
        this.videoInfo = videoInfo;
        this.debugTracer = debugTracer;
    }
}
