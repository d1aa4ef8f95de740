/*
 * Packs many small, unrelated jobs into one Runnable. The constructor stores a receiver, an
 * integer kind and an argument, and run switches on kind, casts the receiver and argument to the
 * types that branch expects, and performs one step. The jobs include tearing down a media
 * controller, switching camera-off views, releasing the shared audio lease, forwarding camera and
 * playback-metrics events, creating GL surfaces, handling self-update install results, following
 * audio device routing and feeding listener hubs or provider pools. A kind paired with the wrong
 * receiver or argument types throws ClassCastException. Kind 25 posts a kind 26 task, and any kind
 * outside 0 to 28 falls through to the provider-pool branch.
 */
package app.call2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCaptureSession;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.Build;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import audiocaps.AudioDeviceFinder;
import audiocaps.AudioRoutingHost;
import audio.RouteListener;
import base.Outcomes;
import callbacks.QuaternaryFunction;
import callbacks.ValueSupplier;
import app.cache.CameraPresenceMonitor;
import app.cache.CaptureAbortHandler;
import app.cache.MultiTaskHandler;
import capture.Camera2CaptureInfo;
import capture.EventSink;
import channel.Callback;
import checks.Checks;
import checks.LeaseHolder;
import diagnostics.Analytics;
import app.call.dispatch.SurfaceProvider;
import egl.EglHandle;
import app.task.FontApplier;
import frames.FrameRequest;
import frames.FrameResult;
import gl.GlUtils;
import inject.Provider;
import listeners.ListenerCallback;
import listeners.ListenerHub;
import media.AudioDeviceConfig;
import metrics.MetricsEventFactory;
import metrics.MetricsReporter;
import metrics.MetricsSession;
import org.webrtc.VideoTrack;
import providers.OnceProvider;
import providers.ProviderPool;
import rendering.SurfaceCallback;
import rendering.SurfaceListener;
import rendering.SurfaceRequest;
import rendering.SurfaceSession;
import rendering.SurfaceSettings;
import app.selfupdate.Attached;
import app.selfupdate.InstallStatus;
import app.selfupdate.SelfUpdatePlugin;
import app.cloud.upload.AudioRouteListener;
import app.cloud.upload.ServiceAdapter;
import app.cloud.upload.SignalingEvent;
import app.cloud.upload.SignalingSession;
import support.ValueHolder;
import app.core.VideoCallback;
import tags.SignalingTag;
import media.effect.DispatchRunnable;
import text.Patterns;
import text.StringSearch;
import app.support.permission.ThreadGuard;
import tracks.TrackKey;
import transport.SignalingChannel;
import transport.SignalingLock;
import transport.SignalingMessage;
import util.Consumer;
import video.VideoSession;
import video.VideoSettings;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of several small tasks, chosen by {@code kind}, on a receiver and an argument.
 */
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run; values 0 to 28 have their own case, every other value takes the
     * default branch.
     */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public DispatchTask(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 tears down a media controller and collects completion callbacks in pending.
            // Only the first request while not closed does the teardown; calls made while closing
            // is set just add their callback.
            case 0: {
                CallMediaController config = (CallMediaController) this.receiver;
                ValueSupplier pending = (ValueSupplier) this.argument;
                // Once closed, the callback runs at once instead of waiting in pending.
                if (config.closed) {
                    pending.invoke();
                    return;
                }
                config.pending.add(pending);
                if (config.closing) return;
                config.closing = true;
                QuaternaryFunction cb = config.callback;
                if (cb != null) {
                    // The callback hears the shutdown with null source and target, false, and the
                    // previous active value, so it runs before active is reset below.
                    cb.invoke(null, null, Boolean.FALSE, config.active);
                }
                // Reset the per-session state before the runner is shut down.
                config.callback = null;
                config.source = null;
                config.firstTarget = null;
                config.secondTarget = null;
                config.active = false;
                config.attached = false;
                config.configured = false;
                config.prepared = false;
                config.streaming = false;
                config.audioStarted = false;
                config.videoStarted = false;
                config.paused = false;
                config.pendingState = null;
                config.lastState = null;
                VideoCaptureController runner = config.manager;
                ServiceTask r = new ServiceTask(config, 1);
                // The queue is cleared first. compareAndSet submits the shutdown runnable
                // (DispatchRunnable kind 29 wrapping ServiceTask kind 1) only once, even when
                // called from several threads.
                runner.queue.clear();
                if (runner.disposed.compareAndSet(false, true)) {
                    runner.executor.execute(new DispatchRunnable(runner, 29, r));
                }
                return;
            }

            case 1: {
                CameraOffView renderer = (CameraOffView) this.receiver;
                VideoTrack anchor = (VideoTrack) this.argument;
                // Once the view is released, visibility is left as it is. With a track the
                // renderer shows and the label is removed from layout; without one the renderer
                // hides and the label shows.
                if (!renderer.released.get()) {
                    renderer.renderer.setVisibility(anchor != null ? View.VISIBLE : View.INVISIBLE);
                    renderer.cameraOffLabel.setVisibility(anchor != null ? View.GONE : View.VISIBLE);
                }
                return;
            }

            case 2: {
                LeaseHolder holder = (LeaseHolder) this.receiver;
                Action action = (Action) this.argument;
                // Clears the shared audio session and runs the action only if the shared session
                // is still the lease this holder stores. If another lease has replaced it, nothing
                // happens. An unset lease throws.
                CallAudioLease current = CallAudioSessions.sharedSession;
                Object self = holder.value;
                if (self == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("lease");
                    throw null;
                }
                if (current == (CallAudioLease) self) {
                    CallAudioSessions.sharedSession = null;
                    action.run();
                }
                return;
            }

            case 3: {
                CameraStateChannel outer = (CameraStateChannel) this.receiver;
                ValueSupplier operation = (ValueSupplier) this.argument;
                // A released channel skips the operation. An exception from the operation is not
                // rethrown; it reaches the session listener, if any, as the "failed" state.
                if (outer.released.get()) return;
                try {
                    operation.invoke();
                } catch (Exception exception) {
                    events.SessionListener failureListener = (events.SessionListener) outer.sessionRef;
                    if (failureListener != null) {
                        failureListener.onState("failed");
                    }
                }
                return;
            }

            case 4: {
                CaptureAbortHandler source = (CaptureAbortHandler) this.receiver;
                CameraCaptureSession session = (CameraCaptureSession) this.argument;
                // Forwards the abort to the wrapped capture callback with sequence id -1.
                source.delegate.onCaptureSequenceAborted(session, -1);
                return;
            }

            case 5: {
                EventSink sink = (EventSink) this.receiver;
                Camera2CaptureInfo data = (Camera2CaptureInfo) this.argument;
                sink.handle(data);
                return;
            }

            case 6: {
                Surface  surface = (Surface) this.receiver;
                SurfaceTexture texture = (SurfaceTexture) this.argument;
                // The Surface is released before the SurfaceTexture it was built on.
                surface.release();
                texture.release();
                return;
            }

            case 7: {
                ThreadGuard guard = (ThreadGuard) this.receiver;
                Runnable r       = (Runnable) this.argument;
                ThreadLocal flag = guard.running;
                // The thread-local is true only while r runs on this thread, and finally removes
                // it even when r throws, so guard code can tell it is inside this run.
                flag.set(Boolean.TRUE);
                try {
                    r.run();
                } finally {
                    flag.remove();
                }
                return;
            }

            case 8: {
                SurfaceSession session = (SurfaceSession) this.receiver;
                SurfaceCallback cb = (SurfaceCallback) this.argument;
                session.callbacks.add(cb);
                return;
            }

            case 9: {
                SurfaceSession session = (SurfaceSession) this.receiver;
                SurfaceRequest request = (SurfaceRequest) this.argument;
                // The request builds its Surface on the session's EGL display. The Surface is
                // attached to the front settings and stored in surfaces, keyed by the request.
                Surface surface = request.provide(
                        session.eglDisplay,
                        new SurfaceProvider(session, 3, request));
                session.frontSettings.attach(surface);
                session.surfaces.put(request, surface);
                return;
            }


            case 10: {
                SurfaceSession session = (SurfaceSession) this.receiver;
                FrameRequest payload       = (FrameRequest) this.argument;

                // The EGL context is made current and checked before the SurfaceTexture is
                // created, because the texture wraps the textureId of that context. The buffer
                // takes the requested size, for example 1280 by 720. Frame-available callbacks are
                // delivered on the session handler.
                session.pendingSurfaceCount++;
                SurfaceSettings source = session.frontSettings;
                GlUtils.makeCurrent(source.eglContext, true);
                GlUtils.checkError(source.label);
                SurfaceTexture texture = new SurfaceTexture(source.textureId);
                Size size = payload.size;
                int width  = size.getWidth();
                int height = size.getHeight();
                texture.setDefaultBufferSize(width, height);
                Surface surface = new Surface(texture);

                EglHandle display = session.eglDisplay;
                payload.bind(display, new MultiTaskHandler(session, 22, payload));
                payload.attach(surface, display,
                        new SurfaceListener(session, payload, texture, surface));
                texture.setOnFrameAvailableListener(session, session.handler);
                return;
            }

            case 11: {
                SurfaceRequest request   = (SurfaceRequest) this.receiver;
                AtomicReference ref = (AtomicReference) this.argument;
                ((Consumer) ref.get()).accept(new FrameResult(request));
                return;
            }

            case 12: {
                FontApplier usage = (FontApplier) this.receiver;
                Typeface typeface = (Typeface) this.argument;
                usage.applyTypeface(typeface);
                return;
            }

            // Playback metrics events
            case 13: {
                // Kinds 13 to 17 each pass one playback-metrics event to the reporter's session,
                // on whatever thread runs this task.
                MetricsReporter reporter = (MetricsReporter) this.receiver;
                TrackChangeEvent event = (TrackChangeEvent) this.argument;
                reporter.session.reportTrackChangeEvent(event);
                return;
            }

            case 14: {
                MetricsReporter reporter = (MetricsReporter) this.receiver;
                NetworkEvent event = (NetworkEvent) this.argument;
                reporter.session.reportNetworkEvent(event);
                return;
            }

            case 15: {
                MetricsReporter reporter = (MetricsReporter) this.receiver;
                PlaybackErrorEvent event = (PlaybackErrorEvent) this.argument;
                reporter.session.reportPlaybackErrorEvent(event);
                return;
            }

            case 16: {
                MetricsReporter reporter = (MetricsReporter) this.receiver;
                PlaybackMetrics   event = (PlaybackMetrics) this.argument;
                reporter.session.reportPlaybackMetrics(event);
                return;
            }

            case 17: {
                MetricsReporter reporter = (MetricsReporter) this.receiver;
                PlaybackStateEvent event = (PlaybackStateEvent) this.argument;
                reporter.session.reportPlaybackStateEvent(event);
                return;
            }

            case 18: {

                Serializable outcome = (Serializable) this.receiver;
                Callback jsCallback   = (Callback) this.argument;

                // The outcome is either a result map or a failure wrapper. A failure reaches the
                // callback with code "unreadable" and only the exception's simple class name, so
                // no message is passed on.
                Throwable error = Outcomes.exceptionOrNull(outcome);
                if (error == null) {
                    jsCallback.success((Map) outcome);
                } else {
                    jsCallback.error("unreadable",
                            error.getClass().getSimpleName(), null);
                }
                return;
            }

            case 19: {
                Object      signal = this.receiver;
                SelfUpdatePlugin plugin      = (SelfUpdatePlugin) this.argument;
                Throwable   failure  = Outcomes.exceptionOrNull(signal);
                if (failure == null) {
                    // Integer records the install session id. Attached records its id, marks
                    // the launch and starts polling. A String ends the session with that status.
                    if (signal instanceof Integer) {
                        plugin.activeSessionId = ((Number) signal).intValue();
                    } else if (signal instanceof Attached) {
                        plugin.activeSessionId = ((Attached) signal).sessionId;
                        plugin.installStarted = true;
                        plugin.schedulePoll(false);
                    } else if (signal instanceof String) {
                        plugin.finishSession((String) signal, false);
                    }
                } else {
                    // An IOException whose message contains ENOSPC (a null message counts as
                    // empty) maps to "storage". Any other failure maps to "failure:" plus the
                    // class name, for example "failure:FileNotFoundException".
                    String    failureName;
                    if (failure instanceof IOException) {
                        String msg = failure.getMessage();
                        failureName = StringSearch.contains(msg != null ? msg : "", "ENOSPC", false)
                                ? "storage"
                                : "failure:" + failure.getClass().getSimpleName();
                    } else {
                        failureName = "failure:" + failure.getClass().getSimpleName();
                    }
                    plugin.finishSession(failureName, false);
                }
                return;
            }

            case 20: {
                Intent   result  = (Intent) this.receiver;
                SelfUpdatePlugin plugin = (SelfUpdatePlugin) this.argument;
                // A missing status defaults to STATUS_FAILURE and a missing session id to -1. An
                // activeSessionId of -1 means no id has been recorded yet, so any session is
                // accepted.
                int    s = result.getIntExtra("android.content.pm.extra.STATUS", PackageInstaller.STATUS_FAILURE);
                int    sessionId = result.getIntExtra("android.content.pm.extra.SESSION_ID", -1);
                // Only handle results while a result is pending and the session is the one being installed.
                if (plugin.pendingResult != null
                        && (plugin.activeSessionId == -1 || sessionId == plugin.activeSessionId)) {
                    String terminal;
                    // When user confirmation is needed, the confirmation intent is read by a
                    // helper on API 33 and later and by getParcelableExtra before that. If it is
                    // found, polling stops, its timestamps reset and the intent is launched; if
                    // not, the session ends as "failure:no_confirm_intent".
                    if (s == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                        Intent confirmIntent = (Build.VERSION.SDK_INT >= 33)
                                ? (Intent) org.apache.tika.io.a_2.j(result)
                                : (Intent) result.getParcelableExtra("android.intent.extra.INTENT");
                        if (confirmIntent == null) {
                            plugin.finishSession("failure:no_confirm_intent", false);
                        } else {
                            plugin.pendingIntent = confirmIntent;
                            plugin.handler.removeCallbacks(plugin.pollRunnable);
                            plugin.pollStartTime = 0L;
                            plugin.pollLastTime = 0L;
                            plugin.launchPendingIntent();
                        }
                    } else {
                        Patterns pattern = InstallStatus.messagePattern;
                        // STATUS_FAILURE_INVALID and STATUS_FAILURE_INCOMPATIBLE both map to
                        // "rejected". Any status not listed, such as STATUS_FAILURE_CONFLICT or
                        // STATUS_FAILURE itself, maps to "failure".
                        switch (s) {
                            case PackageInstaller.STATUS_SUCCESS:
                                terminal = "success";
                                break;
                            case PackageInstaller.STATUS_FAILURE_BLOCKED:
                                terminal = "blocked";
                                break;
                            case PackageInstaller.STATUS_FAILURE_ABORTED:
                                terminal = "cancelled";
                                break;
                            case PackageInstaller.STATUS_FAILURE_INVALID:
                            case PackageInstaller.STATUS_FAILURE_INCOMPATIBLE:
                                terminal = "rejected";
                                break;
                            case PackageInstaller.STATUS_FAILURE_STORAGE:
                                terminal = "storage";
                                break;
                            case PackageInstaller.STATUS_FAILURE_TIMEOUT:
                                terminal = "timeout";
                                break;
                            default:
                                terminal = "failure";
                                break;
                        }
                        if (!terminal.equals("success")) {
                            result.getStringExtra("android.content.pm.extra.STATUS_MESSAGE");
                        }
                        plugin.finishSession(terminal, false);
                    }
                }
                return;
            }

            case 21: {
                VideoSession session = (VideoSession) this.receiver;
                FrameRequest payload       = (FrameRequest) this.argument;

                // Same setup as kind 10, but the texture id comes from the front or back slot
                // chosen by payload.front. Only the back texture registers a frame listener on the
                // session handler; the front one is just kept in frontTexture.
                session.pendingSurfaceCount++;
                VideoSettings source    = session.frontSettings;
                boolean toFront = payload.front;
                Size size     = payload.size;
                GlUtils.makeCurrent(source.eglContext, true);
                GlUtils.checkError(source.label);
                int texId = toFront ? source.frontTextureId : source.backTextureId;
                SurfaceTexture texture = new SurfaceTexture(texId);
                texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(texture);
                EglHandle display = session.eglDisplay;
                payload.attach(surface, display,
                        new VideoCallback(session, texture, surface));
                if (toFront) {
                    session.frontTexture = texture;
                } else {
                    session.backTexture = texture;
                    texture.setOnFrameAvailableListener(session, session.handler);
                }
                return;
            }

            case 22: {
                VideoSession session = (VideoSession) this.receiver;
                SurfaceRequest request = (SurfaceRequest) this.argument;
                // Same as kind 9, for a video session, with SurfaceProvider kind 4 instead of 3.
                Surface surface = request.provide(
                        session.eglDisplay,
                        new SurfaceProvider(session, 4, request));
                session.frontSettings.attach(surface);
                session.surfaces.put(request, surface);
                return;
            }

            case 23: {
                SignalingSession session = (SignalingSession) this.receiver;
                SignalingMessage next    = (SignalingMessage) this.argument;
                SignalingChannel channel = (SignalingChannel) session.channel;
                String tag = SignalingTag.TAG;
                // Commits the next signaling message to the session held by the channel's owner.
                ServiceAdapter.commitState(channel.owner.sessionRef, next);
                return;
            }

            case 24: {
                SignalingSession session = (SignalingSession) this.receiver;
                // Waits until any current holder of the lock has released it.
                synchronized ((SignalingLock) this.argument) {}
                SignalingChannel channel = (SignalingChannel) session.channel;
                String tag = SignalingTag.TAG;
                // The event is reported against the track currently selected in the metrics
                // tracks.
                MetricsSession metrics = channel.owner.metrics;
                metrics.report(metrics.trackOf((TrackKey) metrics.tracks.current), 1013, new MetricsEventFactory(5));
                return;
            }

            case 25: {
                AudioRouteListener listener = (AudioRouteListener) this.receiver;
                // getRoutedDevice returns null when there is no routed device, and such callbacks
                // are dropped. A non-null device is reposted to the listener's handler as kind 26,
                // so it is handled on that handler's thread.
                AudioDeviceInfo routed = ((AudioRouting) this.argument).getRoutedDevice();
                if (routed != null) {
                    ((Handler) listener.handler)
                            .post(new DispatchTask(listener, 26, routed));
                }
                return;
            }

            case 26: {
                AudioRouteListener listener = (AudioRouteListener) this.receiver;
                AudioDeviceInfo device     = (AudioDeviceInfo) this.argument;
                if ((RouteListener) listener.routeListener != null) {
                    // Acts only when a route listener is set and the host has a monitor.
                    // monitor.job keeps the last device applied, and it is updated before the
                    // surround mode is recomputed from the device that AudioDeviceFinder finds.
                    CameraPresenceMonitor monitor = (CameraPresenceMonitor) ((AudioRoutingHost) ((ValueHolder) listener.holder).value).monitor;
                    // Ignore callbacks that report the route already applied.
                    if (monitor != null
                            && !device.equals((AudioDeviceInfo) monitor.job)) {
                        monitor.job = device;
                        monitor.updateSurroundMode(AudioDeviceFinder.find((Context) monitor.context, (AudioDeviceConfig) monitor.channel, device));
                    }
                }
                return;
            }

            case 27: {
                ListenerHub  hub    = (ListenerHub)  this.receiver;
                SignalingEvent event = (SignalingEvent) this.argument;

                // Every listener gets the event while the hub lock is held, so code that takes the
                // same lock cannot change the list during the loop; the size is read once before
                // looping.
                synchronized (hub.lock) {
                    ArrayList listeners = hub.listeners;
                    int size = listeners.size();
                    int index = 0;
                    while (index < size) {
                        Object listener = listeners.get(index);
                        index++;
                        ((ListenerCallback) listener).dispatch(event, false);
                    }
                }

                return;
            }

            case 28: {
                OnceProvider holder   = (OnceProvider) this.receiver;
                Provider    delegate = (Provider) this.argument;
                // Only the first call, while delegate is still UNSET, stores the delegate and
                // clears the handler under the holder's lock. Any later call only reports the
                // "only once" message and leaves the first delegate in place.
                if (holder.delegate == OnceProvider.UNSET) {
                    Analytics handler;
                    synchronized (holder) {
                        handler = holder.handler;
                        holder.handler = null;
                        holder.delegate = delegate;
                    }
                    handler.getClass();
                } else {
                    Analytics.report("provide() can be called only once.");
                }
                return;
            }

            default: {
                ProviderPool pool = (ProviderPool) this.receiver;
                Provider  producer = (Provider)  this.argument;

                // A null values list means the pool is not ready yet, so the producer waits in
                // pending. Otherwise its value is fetched at once and added. Both happen under the
                // pool's lock.
                synchronized (pool) {
                    if (pool.values == null) {
                        pool.pending.add(producer);
                    } else {
                        pool.values.add(producer.get());
                    }
                }
                return;
            }
        }
    }
}
