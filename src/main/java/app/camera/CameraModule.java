/*
 * Holds the camera context and host, and creates one lazy source per camera dependency, each bound
 * back to this module with an integer index. The indices 0 through 23 are each used exactly once,
 * so adding a dependency means choosing an index not yet taken. Most sources come from
 * EnumParsers.createWrapped. The camera handler and the camera init option are LazyProviders
 * placed behind a CachingSource, and lazyMainHandler is a bare LazyProvider. getContext returns
 * the application context found through cameraContext.
 */
package app.camera;

import android.content.Context;

import app.cache.EnumParsers;

import checks.NullChecks;

import config.AppContextHolder;

import inject.CachingSource;
import inject.ScopedSource;

public final class CameraModule {

    public final LongRingBuffer host;
    /**
     * Only its o field is read in this file, cast to AppContextHolder inside getContext.
     */
    public final android.support.v4.media.g cameraContext;
    public final ScopedSource lazyCameraContext;
    public final ScopedSource lazyReuseCameraContext;
    public final ScopedSource lazyCameraExecutor;
    public final ScopedSource lazyCameraHandler;
    public final ScopedSource lazyCameraHandlerFactory;
    public final ScopedSource lazyHandler;
    public final ScopedSource lazyFnContext;
    public final ScopedSource lazyCameraRecoveryTrigger;
    public final ScopedSource lazyMainProcessor;
    public final ScopedSource lazyMainRootDispatcher;
    public final ScopedSource lazyCameraVideoProcessor;
    public final ScopedSource lazyOrientationEventProcessor;
    public final ScopedSource lazyPore;
    public final ScopedSource lazyCameraInitOption;
    public final ScopedSource lazyControllerStateRecorder;
    public final ScopedSource lazyCaptureRequestFailureSuppressor;
    public final ScopedSource lazyMainHandlerInternal;
    public final ScopedSource lazyCx;
    /**
     * The only source stored with its concrete LazyProvider type; every other one is typed as
     * ScopedSource.
     */
    public final LazyProvider lazyMainHandler;
    public final ScopedSource lazyCameraXExecutorLookup;
    public final ScopedSource lazyCameraSurfaceTextureRegistry;
    public final ScopedSource lazyCameraXInitializerStateHolder;
    public final ScopedSource lazyCameraXInitializer;
    public final ScopedSource lazyRx2PipelinePlugin;
    /**
     * Assigned during field initialization, before the constructor body runs, so it already refers
     * to this module when the sources below are created.
     */
    public final CameraModule self = this;

    public CameraModule(android.support.v4.media.g cameraContext, LongRingBuffer host) {
        // Both hand-built CachingSource instances below start with this value before their
        // delegate is attached.
        Object unset = CachingSource.UNSET;
        this.cameraContext = cameraContext;
        this.host = host;
        // The index passed to each source selects which dependency it builds.
        this.lazyCameraContext = EnumParsers.createWrapped(this, 1);
        this.lazyReuseCameraContext = EnumParsers.createWrapped(this, 0);
        this.lazyCameraExecutor = EnumParsers.createWrapped(this, 5);

        // Built by hand instead of through createWrapped: a LazyProvider for index 7 placed behind
        // a CachingSource whose value starts as UNSET.
        LazyProvider cameraHandlerFactory = new LazyProvider(this, 7, 0);
        CachingSource cameraHandlerSource = new CachingSource();
        cameraHandlerSource.value = unset;
        cameraHandlerSource.delegate = cameraHandlerFactory;
        this.lazyCameraHandler = cameraHandlerSource;

        this.lazyCameraHandlerFactory = EnumParsers.createWrapped(this, 8);
        this.lazyHandler = EnumParsers.createWrapped(this, 9);
        this.lazyFnContext = EnumParsers.createWrapped(this, 10);
        this.lazyCameraRecoveryTrigger = EnumParsers.createWrapped(this, 6);
        this.lazyMainProcessor = EnumParsers.createWrapped(this, 12);
        this.lazyMainRootDispatcher = EnumParsers.createWrapped(this, 13);
        this.lazyCameraVideoProcessor = EnumParsers.createWrapped(this, 11);
        this.lazyOrientationEventProcessor = EnumParsers.createWrapped(this, 17);
        this.lazyPore = EnumParsers.createWrapped(this, 16);

        // The same hand-built pattern as the camera handler, this time for index 18.
        LazyProvider cameraInitOptionFactory = new LazyProvider(this, 18, 0);
        CachingSource cameraInitOptionSource = new CachingSource();
        cameraInitOptionSource.value = unset;
        cameraInitOptionSource.delegate = cameraInitOptionFactory;
        this.lazyCameraInitOption = cameraInitOptionSource;

        this.lazyControllerStateRecorder = EnumParsers.createWrapped(this, 19);
        this.lazyCaptureRequestFailureSuppressor = EnumParsers.createWrapped(this, 15);
        this.lazyMainHandlerInternal = EnumParsers.createWrapped(this, 20);
        this.lazyCx = EnumParsers.createWrapped(this, 14);

        // Index 4 is stored as the LazyProvider itself, without the CachingSource wrapper that
        // indexes 7 and 18 get.
        this.lazyMainHandler = new LazyProvider(this, 4, 0);

        this.lazyCameraXExecutorLookup = EnumParsers.createWrapped(this, 3);
        this.lazyCameraSurfaceTextureRegistry = EnumParsers.createWrapped(this, 2);
        this.lazyCameraXInitializerStateHolder = EnumParsers.createWrapped(this, 21);
        this.lazyCameraXInitializer = EnumParsers.createWrapped(this, 22);
        this.lazyRx2PipelinePlugin = EnumParsers.createWrapped(this, 23);
    }

    /**
     * Follows cameraContext.o to an AppContextHolder and passes its context through
     * NullChecks.requireNonNull before returning, so that holder must have its context filled
     * before any caller asks for it.
     */
    public final Context getContext() {
        Context context = ((AppContextHolder) this.cameraContext.o).context;
        NullChecks.requireNonNull(context);
        return context;
    }
}
