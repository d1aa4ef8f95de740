/*
 * Builds video frame processors from a fixed set of settings. createProcessor resolves a GL
 * executor and a GL objects provider, creating its own when none was supplied, and wraps the
 * executor in a CameraSettingsStore. It then submits a FrameProcessorTask to that executor and
 * blocks until the task returns the built CameraRegistry. create calls createProcessor with a
 * fixed callback executor, and createBuilder copies the same settings into a library builder.
 */
package media.effect;

import android.content.Context;

import androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder;

import app.task.SessionStarter;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import m3.Extractor;
import app.media2.MultiHolder;

public final class FrameProcessorFactory
  implements m3.ProcessorFactory {

  // Store the configuration settings provided when this factory is built
  public final boolean useSharedExecutor;
  public final Extractor glObjectsProvider;
  public final ExecutorService executorService;
  public final ShareTarget textureManager;
  public final int inputQueueLimit;
  public final boolean enableTrace;
  public final boolean enableDebug;
  public final boolean enableOverlay;

  public FrameProcessorFactory(
    boolean renderFramesAutomatically,
    Extractor glObjectsProvider,
    ExecutorService executorService,
    ShareTarget textureManager,
    int inputQueueLimit,
    boolean enableTrace,
    boolean enableDebug,
    boolean enableOverlay) {
    // The renderFramesAutomatically argument is stored as useSharedExecutor. createBuilder inverts
    // it, while FrameProcessorTask passes it on unchanged.
    this.useSharedExecutor = renderFramesAutomatically;
    this.glObjectsProvider = glObjectsProvider;
    this.executorService = executorService;
    this.textureManager = textureManager;
    this.inputQueueLimit = inputQueueLimit;
    this.enableTrace = enableTrace;
    this.enableDebug = enableDebug;
    this.enableOverlay = enableOverlay;
  }

  // Delivers listener callbacks through the shared callback executor
  @Override
  public final m3.FrameProcessor create(
    Context context,
    m3.VideoInfo videoInfo,
    m3.ColorSettings colorInfo,
    boolean useSurface,
    SessionStarter errorListener
  ) throws m3.FrameProcessingException {
    return createProcessor(
      context,
      videoInfo,
      colorInfo,
      useSurface,
      db.CallbackExecutor.INSTANCE,
      errorListener);
  }

  // Helper method to return a new builder instance pre-configured with these factory settings
  public final DefaultVideoFrameProcessor$Factory$Builder createBuilder() {
    DefaultVideoFrameProcessor$Factory$Builder domesticBuilder = new DefaultVideoFrameProcessor$Factory$Builder(0);
    domesticBuilder.a = this.executorService;
    domesticBuilder.b = this.glObjectsProvider;
    domesticBuilder.c = this.textureManager;
    domesticBuilder.d = this.inputQueueLimit;
    domesticBuilder.e = this.enableTrace;
    // The stored flag is inverted here, so true on the factory becomes false on the builder.
    domesticBuilder.f = (this.useSharedExecutor == false);
    domesticBuilder.g = this.enableDebug;
    domesticBuilder.h = this.enableOverlay;
    return domesticBuilder;
  }

  // Shared logic for creating the processor on the GL thread
  public final CameraRegistry createProcessor(
    Context context,
    m3.VideoInfo videoInfo,
    m3.ColorSettings colorInfo,
    boolean useSurface,
    Executor listenerExecutor,
    m3.FrameProcessorListener listener
  ) throws m3.FrameProcessingException {
    ExecutorService executorService =
      this.executorService;
    // ownsExecutor is true only when the executor is created just below.
    boolean ownsExecutor = false;
    if (executorService == null) {
      String str = p3.SignalingTag.TAG;
      executorService =
        Executors.newSingleThreadExecutor(
          new p3.NamedThreadFactory(
            "Effect:DefaultVideoFrameProcessor:GlThread",
            0));
      ownsExecutor = true;
    }
    CameraSettingsStore glExecutor =
      new CameraSettingsStore(
        executorService,
        ownsExecutor,
        new CallRunnable(listener, 1));
    Extractor glObjectsProvider =
      this.glObjectsProvider;
    // True when either the executor or the provider was created here. A supplied executor with a
    // null provider gives true; both supplied gives false.
    boolean releaseAfterUse =
      ownsExecutor
        || glObjectsProvider == null;
    if (glObjectsProvider == null) {
      glObjectsProvider =
        new MultiHolder(
          18);
    }
    // The task runs on the GL executor, so EGL setup happens on that thread. get() then blocks the
    // caller until the task finishes.
    Future futureRegistry =
      executorService.submit(
        new FrameProcessorTask(
          this,
          context,
          videoInfo,
          colorInfo,
          useSurface,
          glExecutor,
          listenerExecutor,
          listener,
          glObjectsProvider,
          releaseAfterUse));
    try {
      return (CameraRegistry)
        futureRegistry.get();
    } catch (ExecutionException e) {
      // A failure thrown inside the task arrives as ExecutionException and is rethrown wrapped.
      throw new m3.FrameProcessingException(e);
    } catch (InterruptedException e2) {
      // The interrupt flag is restored before wrapping, so callers further up can still see it.
      Thread.currentThread()
        .interrupt();
      throw new m3.FrameProcessingException(e2);
    }
  }
}
