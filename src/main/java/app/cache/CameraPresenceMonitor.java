/*
 * Tracks which camera ids are present and reports them to registered listeners, while three other
 * constructors reuse the same Object fields for unrelated roles: observing an audio surround
 * setting, holding a sparse table of codec components, and sending media store change
 * notifications over a method channel. In the camera role, addListener stores entries in a
 * copy-on-write list, and the first listener starts a coroutine that collects the camera ids flow.
 * Removing the last listener cancels that coroutine. Id updates and errors, including errors
 * routed back through PresenceFetchStep, go through notifyListeners, which compares them with the
 * cached list and error under a lock. Snapshots are posted to each listener's executor only when
 * something changed.
 */
package app.cache;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.media.AudioDeviceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.SparseArray;

import audiocaps.AudioDeviceFinder;
import audiocaps.AudioRoutingHost;
import audiocaps.SurroundSettingObserver;
import app.async.CameraCoroutine;
import app.async.SuspendBlock;
import app.async.SuspendBlock2;
import cameraimpl.CameraPresenceSource;
import cameraimpl.ListenerEntry;
import cameraimpl.PresenceListener;
import channels.BinaryMessenger;
import channels.NotifyChannel;
import codecs.BasicComponent;
import codecs.CameraSettingsStore;
import codecs.CodecHandle;
import codecs.ComponentEntry;
import codecs.DualModeComponent;
import codecs.FlagComponent;
import codecs.OutputListener;
import collections.MapUtils;
import completers.CompleterState;
import completers.ResultFuture;
import completers.ResultFutureBuilder;
import core.Pair2;
import app.reply.DebugLog;
import app.core.ChannelDispatcher;
import events.Analytics;
import flows.BufferedStream;
import flows.CatchingStream;
import flows.DataStream;
import flows.StateStream;
import flows.TransformingStream;
import futures.ListenableFuture;
import handlers.ChangeReceiver;
import jobs.Coroutines;
import jobs.Listener;
import jobs.ListenerJob;
import media.ListenerSet;
import media.PlatformInfo;
import mediacore.Extractor;
import mediacore.PlaybackAttributes;
import mediacore.ProcessingConfig;
import mediacore.ProcessingException;
import observers.MediaContentObserver;
import providers.InstanceProvider;
import receivers.DeviceCallback;
import refs.FlagRef;
import app.task.RunnableTask;
import scopes.CoroutineContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CameraPresenceMonitor implements CameraPresenceSource {

    /**
     * Camera role: the camera ids flow that startMonitoring collects; the other roles store a
     * device callback, an output listener or an instance provider here.
     */
    public final Object observer;

    /**
     * Camera role: the coroutine scope used for monitoring and fetches; the other roles store a
     * surround setting observer, an executor or the images URI here.
     */
    public final Object uri;

    /**
     * Camera role: an AtomicBoolean that is true while the collection job is active; surround
     * role: the last AudioDeviceFinder applied; codec role: the SparseArray of component entries.
     */
    public Object state;

    /**
     * Camera role: the running collection job, or null once it has been cancelled.
     */
    public Object job;

    /**
     * Camera role: a plain object used only as the lock guarding items, error and listening; the
     * other roles store a Context here.
     */
    public final Object context;

    /**
     * Camera role: the last known camera ids, which become an empty list whenever an error is
     * recorded.
     */
    public Object items;

    /**
     * Camera role: the last error; while it is non-null, items is empty.
     */
    public Object error;

    /**
     * Camera role: true from the addListener call that starts monitoring until the removeListener
     * call that empties the list.
     */
    public boolean listening;

    public Object channel;

    /**
     * Camera role: a CopyOnWriteArrayList of ListenerEntry, so notifyListeners can iterate while
     * listeners are added or removed.
     */
    public final Object listeners;

    public CameraPresenceMonitor(Context context, ChannelDispatcher dispatcher, PlaybackAttributes attributes, AudioDeviceInfo deviceInfo) {
        this.context = context.getApplicationContext();
        this.listeners = dispatcher;
        this.channel = attributes;
        this.job = deviceInfo;
        String platformInfo = PlatformInfo.deviceInfo;
        Looper looper = Looper.myLooper();
        // The handler runs on the calling thread's looper, or on the main looper when the thread
        // has none.
        Looper handlerLooper = looper == null ? Looper.getMainLooper() : looper;
        SurroundSettingObserver settingObserver = null;
        Handler handler = new Handler(handlerLooper, null);
        this.items = handler;
        this.error = new ChangeReceiver(this, 3);
        this.observer = new DeviceCallback(this, 5);
        AudioDeviceFinder defaultCapabilities = AudioDeviceFinder.DEFAULT;
        String manufacturer = Build.MANUFACTURER;
        Uri surroundUri;
        // Only two specific manufacturers get an observer on a global surround-sound setting; on
        // other devices, or when the URI lookup returns null, uri stays null.
        if (!manufacturer.equals("Amazon") && !manufacturer.equals("Xiaomi")) {
            surroundUri = null;
        } else {
            surroundUri = Settings.Global.getUriFor("external_surround_sound_enabled");
        }
        this.uri = surroundUri != null
                ? new SurroundSettingObserver(this, handler, ((Context) this.context).getContentResolver(), surroundUri)
                : settingObserver;
    }

    /**
     * Keys 1 and 4 share one DualModeComponent entry, so releaseAll visits it twice, and its
     * released flag turns the second visit into a no-op.
     */
    public CameraPresenceMonitor(Context context, ProcessingConfig config, Extractor extractor, CameraSettingsStore cameraSettingsStore, Executor executor, OutputListener outputListener, boolean primaryOption, boolean listening, boolean secondaryOption) throws ProcessingException {
        this.context = context;
        this.listeners = config;
        this.items = extractor;
        this.error = cameraSettingsStore;
        this.uri = executor;
        this.observer = outputListener;
        SparseArray sparseArray = new SparseArray<>();
        this.state = sparseArray;
        this.listening = listening;
        ComponentEntry sharedEntry = new ComponentEntry(new DualModeComponent(extractor, cameraSettingsStore, primaryOption, listening));
        sparseArray.put(1, sharedEntry);
        sparseArray.put(4, sharedEntry);
        sparseArray.put(2, new ComponentEntry(new FlagComponent(extractor, cameraSettingsStore, secondaryOption)));
        sparseArray.put(3, new ComponentEntry(new BasicComponent(extractor, cameraSettingsStore)));
    }

    /**
     * Creates three content observers on the given handler, stores the external images, video and
     * audio URIs, and opens the notify channel that notifyChange uses.
     */
    public CameraPresenceMonitor(Context context, BinaryMessenger binaryMessenger, Handler handler) {
        this.context = context;
        this.listeners = new MediaContentObserver(this, 3, handler);
        this.items = new MediaContentObserver(this, 1, handler);
        this.error = new MediaContentObserver(this, 2, handler);
        this.observer = InstanceProvider.get();
        this.uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        this.state = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        this.job = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        this.channel = new NotifyChannel(binaryMessenger, "com.fluttercandies/photo_manager/notify");
    }

    /**
     * Each incoming id goes through a helper call before it is stored. Monitoring starts switched
     * off, and the CameraManager comes from the "camera" system service.
     */
    public CameraPresenceMonitor(StateStream cameraIdsFlow, CoroutineContext coroutineContext, List list, Context context) {
        this.context = new Object();
        this.listeners = new CopyOnWriteArrayList<>();
        this.error = null;
        this.listening = false;
        ArrayList requestedIds = new ArrayList<>();
        for (String cameraId : (List<String>) list) {
            requestedIds.add(com.bumptech.glide.c_2.j(cameraId, null, null));
        }
        this.items = requestedIds;
        this.observer = cameraIdsFlow;
        this.uri = coroutineContext;
        this.state = new AtomicBoolean(false);
        Object systemService = context.getSystemService("camera");
        this.channel = (CameraManager) systemService;
    }

    public void updateSurroundMode(AudioDeviceFinder audioDeviceFinder) {
        // Ignored unless listening is true and the finder differs from the last one applied. The
        // host is updated only when it already has capabilities that differ, and then an event
        // with code 5 is sent with index -1.
        if (this.listening && !audioDeviceFinder.equals((AudioDeviceFinder) this.state)) {
            this.state = audioDeviceFinder;
            AudioRoutingHost audioRoutingHost = (AudioRoutingHost) ((ChannelDispatcher) this.listeners).target;
            audioRoutingHost.verifyThread();
            AudioDeviceFinder currentMode = audioRoutingHost.audioCapabilities;
            if (currentMode != null && !audioDeviceFinder.equals(currentMode)) {
                audioRoutingHost.audioCapabilities = audioDeviceFinder;
                ListenerSet audioRoutingDelegate = audioRoutingHost.listeners;
                if (audioRoutingDelegate != null) {
                    audioRoutingDelegate.sendEvent(-1, new Analytics(5));
                }
            }
        }
    }

    /**
     * The map always has platform, uri, type and mediaType, and gains id and galleryId only when
     * they are non-null; for example, id 42 with a null bucketId gives five entries. "change" is
     * invoked without a result callback.
     */
    public void notifyChange(Uri uri, String image, Long id, Long bucketId, int mediaType) {
        Pair2[] entries = new Pair2[4];
        entries[0] = new Pair2("platform", "android");
        entries[1] = new Pair2("uri", String.valueOf(uri));
        entries[2] = new Pair2("type", image);
        entries[3] = new Pair2("mediaType", Integer.valueOf(mediaType));
        HashMap values = new HashMap<>(MapUtils.capacity(4));
        MapUtils.putAll(values, entries);
        if (id != null) {
            values.put("id", id);
        }
        if (bucketId != null) {
            values.put("galleryId", bucketId);
        }
        DebugLog.logSerializable(values);
        ((NotifyChannel) this.channel).invokeMethod("change", values, null);
    }

    /**
     * Observes descendant URIs as well, and records the URI on the observer.
     */
    public void registerObserver(MediaContentObserver contentObserver, Uri uri) {
        ((Context) this.context).getContentResolver().registerContentObserver(uri, true, contentObserver);
        contentObserver.uri = uri;
    }

    /**
     * Each entry is shut down at most once because of its released flag, and its codec is released
     * only when one is present.
     */
    public void releaseAll() throws ProcessingException {
        SparseArray flashStrategies = (SparseArray) this.state;
        for (int i = 0; i < flashStrategies.size(); i++) {
            ComponentEntry entry = (ComponentEntry) flashStrategies.get(flashStrategies.keyAt(i));
            if (!entry.released) {
                entry.released = true;
                entry.component.shutdown();
                CodecHandle codec = entry.codec;
                if (codec != null) {
                    codec.release();
                }
            }
        }
    }

    @Override // cameraimpl.CameraPresenceSource
    public void removeListener(PresenceListener listener) {
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        ListenerEntry match;
        do {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            match = (ListenerEntry) it.next();
        } while (!match.listener.equals(listener));
        if (match != null) {
            ((CopyOnWriteArrayList) this.listeners).remove(match);
        }
        synchronized (this.context) {
            if (this.listening && ((CopyOnWriteArrayList) this.listeners).isEmpty()) {
                this.listening = false;
                // The compareAndSet ensures the job is cancelled only once, even if monitoring was
                // already stopped elsewhere.
                if (((AtomicBoolean) this.state).compareAndSet(true, false)) {
                    Listener monitoringJob = (ListenerJob) this.job;
                    if (monitoringJob != null) {
                        monitoringJob.cancel(null);
                    }
                    this.job = null;
                }
            }
        }
    }

    public void startMonitoring() {
        // Repeated calls while monitoring is active return here without launching a second job.
        if (!((AtomicBoolean) this.state).compareAndSet(false, true)) {
            return;
        }
        Listener previousJob = (ListenerJob) this.job;
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        // The pause flag starts as true and is handed to the per-item block.
        FlagRef isPaused = new FlagRef();
        isPaused.value = true;
        DataStream source = (DataStream) this.observer;
        // Pipeline: the ids flow buffered with argument 3, a per-item transform, then a catch
        // stage that hands errors to PresenceFetchStep, all launched in the stored scope.
        BufferedStream buffered = new BufferedStream(source, 3);
        SuspendBlock2 onEach = new SuspendBlock2(this, isPaused, null, 8);
        TransformingStream transformed = new TransformingStream(buffered, onEach, 1);
        PresenceFetchStep onError = new PresenceFetchStep(this, null);
        CatchingStream guarded = new CatchingStream(transformed, 1, onError);
        this.job = Coroutines.launch((CoroutineContext) this.uri, null, null, new SuspendBlock(guarded, 6), 3);
    }

    /**
     * Nothing is dispatched when an error arrives while one is already recorded, or when the same
     * list arrives with no error recorded. The fields are still updated, so the newest throwable
     * replaces the old one. Example: items ["0","1"] and no error, then ["0","1"] gives no
     * dispatch, while ["0"] dispatches.
     */
    public void notifyListeners(List cameraIds, Throwable exception) {
        boolean changed;
        List cameraPresenceInfoSnapshot;
        Throwable latestExceptionSnapshot;
        synchronized (this.context) {
            changed = true;
            if (exception != null) {
                if ((Throwable) this.error != null && ((List) this.items).isEmpty()) {
                    changed = false;
                }
                this.error = exception;
                this.items = Collections.EMPTY_LIST;
            } else {
                if ((Throwable) this.error == null && ((List) this.items).equals(cameraIds)) {
                    changed = false;
                }
                this.error = null;
                this.items = cameraIds;
            }
            // Both snapshots are taken inside the lock so that each listener receives a matching
            // list and error; delivery happens after the lock is released.
            cameraPresenceInfoSnapshot = Collections.unmodifiableList((List) this.items);
            latestExceptionSnapshot = (Throwable) this.error;
        }
        if (changed) {
            ((CopyOnWriteArrayList) this.listeners).size();
            for (ListenerEntry listenerWrapper : (CopyOnWriteArrayList<ListenerEntry>) this.listeners) {
                listenerWrapper.executor.execute(new RunnableTask(latestExceptionSnapshot, listenerWrapper, cameraPresenceInfoSnapshot, 11));
            }
        }
    }

    @Override // cameraimpl.CameraPresenceSource
    public void addListener(Executor executor, PresenceListener listener) {
        ((CopyOnWriteArrayList) this.listeners).add(new ListenerEntry(executor, listener));
        List cameraPresenceInfo;
        Throwable latestException;
        synchronized (this.context) {
            if (!this.listening && !((CopyOnWriteArrayList) this.listeners).isEmpty()) {
                this.listening = true;
                startMonitoring();
            }
            cameraPresenceInfo = Collections.unmodifiableList((List) this.items);
            latestException = (Throwable) this.error;
        }
        // The new listener immediately receives the current snapshot on its own executor, even
        // before the flow emits anything.
        ListenerEntry listenerWrapper = new ListenerEntry(executor, listener);
        executor.execute(new RunnableTask(latestException, listenerWrapper, cameraPresenceInfo, 11));
    }

    @Override // cameraimpl.CameraPresenceSource
    public ListenableFuture fetchPresenceData() {
        // The completer and the future refer to each other. The tag is replaced by a descriptive
        // string only after the launch succeeds; if the launch fails, the exception is set on the
        // returned future instead of being thrown.
        ResultFutureBuilder fetchCompleter = new ResultFutureBuilder();
        fetchCompleter.state = new CompleterState();
        ResultFuture fetchFuture = new ResultFuture(fetchCompleter);
        fetchCompleter.future = fetchFuture;
        fetchCompleter.tag = PresenceFetchTag.class;
        try {
            Coroutines.launch((CoroutineContext) this.uri, null, null, new CameraCoroutine(this, fetchCompleter, null, 2), 3);
            fetchCompleter.tag = "FetchData for PipeCameraPresence0";
            return fetchFuture;
        } catch (Exception e) {
            fetchFuture.setException(e);
            return fetchFuture;
        }
    }
}
