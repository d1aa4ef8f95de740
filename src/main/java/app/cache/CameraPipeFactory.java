/*
 * Assembles a TokenBinding that ties together a camera pipe, an adapter built on it, a concurrent
 * camera id coordinator and a presence monitor. The pipe and the adapter are wrapped in
 * LazyHolder, but both are forced during this call. The coordinator needs the pipe's device
 * repository, and the first camera id list comes from the adapter's device registry. That one id
 * list seeds the presence monitor and is then applied to the binding, so both start from the same
 * snapshot.
 */
package app.cache;

import android.content.Context;

import app.camera3.CameraInfoSource;
import camerainfo.CameraInfoRepository;
import cameracore.CallFuture;
import cameracore.CameraContext;
import cameracore.CameraOptions;
import cameraimpl.ConfigBundle;
import cameraimpl.PipeConfig;
import cameraimpl.ReadableConfig;
import collections.CollectionUtils2;
import collections.EmptyList;
import collections.EmptySet;
import app.cloud.upload.CallConfig;
import app.cloud.upload.ComponentHolder;
import configs.OptionsBuilder;
import core.LazyHolder;
import app.camera2.TokenBinding;
import flows.StateStream;
import jobs.Coroutines;
import pipe.CameraIdentifier;
import pipe.CameraPipeHandle;
import scopes.CoroutineContext;
import app.call.CallTask;
import timing.Timeout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CameraPipeFactory {
    /**
     * Shared holder handed to the adapter task that each createCameraPipe call builds; the
     * argument 23 is passed as given.
     */
    public final ComponentHolder holder = new ComponentHolder(23);

    public final TokenBinding createCameraPipe(Context context, PipeConfig config, CameraContext info, long presenceQueryTimeoutMs, CameraOptions cameraPrioritiesPreferences, CallConfig threadConfig) throws CallFuture {
        // A timeout of -1 means no timeout.
        Timeout timeout = presenceQueryTimeoutMs == -1L ? null : new Timeout(presenceQueryTimeoutMs);
        // Task that produces the CameraPipeHandle from this factory, the context, the config and
        // the optional timeout; the LazyHolder's getValue calls below return that handle.
        CallTask cameraSourceTask = new CallTask(this, context, config, timeout, 2);
        LazyHolder lazyCameraSource = new LazyHolder(cameraSourceTask);
        // With no caller preferences, a CameraOptions is built from a copy of a fresh
        // OptionsBuilder's options, so the binding never holds null options.
        if (cameraPrioritiesPreferences == null) {
            OptionsBuilder prefsConfig = new OptionsBuilder(12);
            cameraPrioritiesPreferences = new CameraOptions(ConfigBundle.copyOf((ReadableConfig) prefsConfig.options));
        }
        ComponentHolder holder = this.holder;
        TokenBinding binding = new TokenBinding();
        binding.pipeLazy = lazyCameraSource;
        binding.contextInfo = info;
        binding.callConfig = threadConfig;
        binding.cameraOptions = cameraPrioritiesPreferences;
        // Forcing the pipe here is required because the coordinator below needs its device
        // repository, which is read from the same holder.
        CameraPipeHandle cameraPipe = (CameraPipeHandle) lazyCameraSource.getValue();
        CameraInfoRepository repository = ((CameraPipeHandle) lazyCameraSource.getValue()).cameraDevices();
        binding.coordinator = new ConcurrentCameraIdSource(cameraPipe, repository);
        // The adapter task captures the partly filled binding; pipeLazy, contextInfo, callConfig,
        // cameraOptions and coordinator are already set, and the remaining fields are set before
        // the adapter is first forced.
        CallTask adapterTask = new CallTask(config, context, binding, holder, 1);
        LazyHolder lazyAdapter = new LazyHolder(adapterTask);
        binding.adapterLazy = lazyAdapter;
        binding.selectedCameras = EmptySet.INSTANCE;
        binding.lock = new Object();
        binding.closed = new AtomicBoolean(false);
        // A null camera list becomes an empty id list rather than an error; for example,
        // identifiers with values "0" and "1" become ["0", "1"].
        ArrayList cameras = CameraInfoRepository.cameraList(((CameraInfoSource) lazyAdapter.getValue()).deviceRegistry());
        List cameraIds;
        if (cameras != null) {
            ArrayList ids = new ArrayList<>(CollectionUtils2.sizeOrDefault(cameras, 10));
            cameraIds = ids;
            int size = cameras.size();
            int i = 0;
            while (i < size) {
                Object camera = cameras.get(i);
                i++;
                ids.add(((CameraIdentifier) camera).value);
            }
        } else {
            cameraIds = EmptyList.INSTANCE;
        }
        // Ids flow from the pipe's device metadata, which the presence monitor collects once a
        // listener is added, in a coroutine scope dispatched on the config's executor.
        StateStream cameraIdsFlow = ((CameraPipeHandle) ((LazyHolder) binding.pipeLazy).getValue()).cameraDevices().metadata().devices.cameraIdsFlow;
        Executor executor = config.executor;
        CoroutineContext scope = Coroutines.scopeOf(Coroutines.dispatcherOf(executor));
        binding.presenceSource = new CameraPresenceMonitor(cameraIdsFlow, scope, cameraIds, context);
        // The ids are applied only after the monitor exists, so the binding and the monitor begin
        // with the same list.
        binding.applyCameraIds(cameraIds);
        return binding;
    }
}
