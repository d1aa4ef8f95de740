// Stand-in for Media3's FinalShaderProgramWrapper (the frame processor's output stage), written from its callers here.
package app.cache;

import android.content.Context;
import java.util.concurrent.Executor;
import m3.ColorSettings;
import m3.Extractor;
import media.effect.CallRunnable;
import media.effect.CameraSettingsStore;

/** The last stage: renders to the output in outputColor and tracks the current input. */
public final class CameraPresenceMonitor2 {
    public final Context context;
    public final ColorSettings outputColor;
    public final Extractor glObjectsProvider;
    public final CameraSettingsStore glExecutor;
    public final Executor listenerExecutor;
    public final CallRunnable errorListener;
    public final boolean renderFramesAutomatically;
    public final boolean enableDebug;
    public final boolean enableOverlay;
    /** The id of the input frames now come from, or -1 before any. */
    public int inputId = -1;

    public CameraPresenceMonitor2(Context context, ColorSettings outputColor, Extractor glObjectsProvider, CameraSettingsStore glExecutor,
            Executor listenerExecutor, CallRunnable errorListener, boolean renderFramesAutomatically, boolean enableDebug, boolean enableOverlay) {
        this.context = context;
        this.outputColor = outputColor;
        this.glObjectsProvider = glObjectsProvider;
        this.glExecutor = glExecutor;
        this.listenerExecutor = listenerExecutor;
        this.errorListener = errorListener;
        this.renderFramesAutomatically = renderFramesAutomatically;
        this.enableDebug = enableDebug;
        this.enableOverlay = enableOverlay;
    }

    public void onInputChanged(int inputId) {
        this.inputId = inputId;
    }
}
