/*
 * Builds the processor pieces on the GL thread as the Callable that the factory submits to its
 * executor. call() takes the default EGL display and picks HDR or SDR config attributes from the
 * input color settings. It then creates an EGL context with a placeholder surface and derives the
 * color settings used for processing. Next it builds a CameraPresenceMonitor2, a CallSnapshot and,
 * when tracing is on, a TransferException. All of these are returned inside a CameraRegistry,
 * which the factory receives through its Future.
 */
package media.effect;

import android.content.Context;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.Pair;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import m3.Extractor;
import p3.MediaFormatReader;
import app.cache.CameraPresenceMonitor2;

/**
 * Holds every argument so that call() can run later on the executor thread. The factory's settings
 * are read from factory at call time, not at construction.
 */
public final class FrameProcessorTask implements Callable {
  public final FrameProcessorFactory factory;
  public final Context context;
  public final m3.VideoInfo videoInfo;
  public final m3.ColorSettings colorInfo;
  public final boolean useSurface;
  public final CameraSettingsStore glExecutor;
  public final Executor listenerExecutor;
  public final m3.FrameProcessorListener listener;
  public final Extractor glObjectsProvider;
  public final boolean releaseAfterUse;

  public FrameProcessorTask(
    FrameProcessorFactory factory,
    Context context,
    m3.VideoInfo videoInfo,
    m3.ColorSettings colorInfo,
    boolean useSurface,
    CameraSettingsStore glExecutor,
    Executor listenerExecutor,
    m3.FrameProcessorListener listener,
    Extractor glObjectsProvider,
    boolean releaseAfterUse) {
    this.factory = factory;
    this.context = context;
    this.videoInfo = videoInfo;
    this.colorInfo = colorInfo;
    this.useSurface = useSurface;
    this.glExecutor = glExecutor;
    this.listenerExecutor = listenerExecutor;
    this.listener = listener;
    this.glObjectsProvider = glObjectsProvider;
    this.releaseAfterUse = releaseAfterUse;
  }

  @Override
  public final Object call() throws m3.FrameProcessingException, p3.GraphicsException {
    Extractor glObjectsProvider = this.glObjectsProvider;
    // Read from the factory's useSharedExecutor field and passed on as is.
    boolean renderFramesAutomatically = factory.useSharedExecutor;
    ShareTarget textureManager = factory.textureManager;
    int inputQueueLimit = factory.inputQueueLimit;
    boolean enableTrace = factory.enableTrace;
    boolean enableDebug = factory.enableDebug;
    boolean enableOverlay = factory.enableOverlay;
    EGLDisplay eglDisplay = MediaFormatReader.getDefaultDisplay();
    m3.ColorSettings colorInfoParam = colorInfo;
    boolean isHdr = m3.ColorSettings.isHdr(colorInfoParam);
    // HDR input selects the HDR attribute set; any other input selects the SDR set.
    Object eglConfigAttributes = isHdr ? MediaFormatReader.hdrConfigAttributes : MediaFormatReader.sdrConfigAttributes;
    Pair<EGLContext, EGLSurface> eglContextAndSurface;
    // Falls back to an OpenGL ES 2 context when version 3 cannot be set up
    try {
      EGLContext eglContext = glObjectsProvider.createEglContext(
        eglDisplay, 3, (int[]) eglConfigAttributes);
      eglContextAndSurface =
        Pair.create(eglContext, glObjectsProvider.createPlaceholderSurface(eglContext, eglDisplay));
    } catch (p3.GraphicsException e) {
      EGLContext eglContext = glObjectsProvider.createEglContext(
        eglDisplay, 2, (int[]) eglConfigAttributes);
      eglContextAndSurface =
        Pair.create(eglContext, glObjectsProvider.createPlaceholderSurface(eglContext, eglDisplay));
    }
    // These adjusted settings are used only for HDR input. The transfer is set to 1 and the static
    // info dropped, while all other fields are copied from the input.
    m3.ColorSettingsBuilder colorBuilder = colorInfoParam.toBuilder();
    colorBuilder.colorTransfer = 1;
    colorBuilder.staticInfo = null;
    m3.ColorSettings hdrProcessingColor =
      new m3.ColorSettings(
        colorBuilder.colorSpace,
        colorBuilder.colorRange,
        colorBuilder.colorTransfer,
        colorBuilder.staticInfo,
        colorBuilder.lumaDepth,
        colorBuilder.chromaDepth);
    m3.ColorSettings processorColor =
      isHdr
        ? hdrProcessingColor
        : colorInfoParam;
    // Only the activator receives processorColor. The snapshot and the registry keep the original
    // input settings.
    CameraPresenceMonitor2 activator =
      new CameraPresenceMonitor2(
        context,
        processorColor,
        glObjectsProvider,
        glExecutor,
        listenerExecutor,
        new CallRunnable(listener, 0),
        renderFramesAutomatically,
        enableDebug,
        enableOverlay);
    CallSnapshot snapshot =
      new CallSnapshot(
        context,
        eglDisplay,
        eglContextAndSurface.first,
        eglContextAndSurface.second,
        colorInfoParam,
        glExecutor,
        listenerExecutor,
        listener,
        textureManager,
        inputQueueLimit,
        useSurface);
    // The tracer exists only when enableTrace is set; otherwise the registry receives null.
    TransferException debugTracer =
      enableTrace
        ? new TransferException(context, isHdr)
        : null;
    return new CameraRegistry(
      context,
      glObjectsProvider,
      releaseAfterUse,
      eglDisplay,
      activator,
      glExecutor,
      listener,
      listenerExecutor,
      snapshot,
      useSurface,
      colorInfoParam,
      videoInfo,
      debugTracer);
  }
}
