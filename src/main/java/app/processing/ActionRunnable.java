/*
 * Bundles an integer kind with a target object so that many small deferred actions share one
 * Runnable class, and run casts the target to whatever type that kind expects. Nothing is shared
 * between instances beyond the two final fields. A kind paired with a target of the wrong type
 * fails with a ClassCastException only when run executes, not at construction. Kinds outside 0 to
 * 28 reach the default branch, which expects a CallSnapshot target.
 */
package app.processing;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import task.SessionStarter;

import app.cache.TaggedDelegate;
import camera.RequestHolder;
import app.camera.util.MediaBridge;
import app.cloud.upload.AccountSettings;
import app.cloud.upload.ComponentHolder;
import core.EventFlusher;
import app.core.ShareStore;
import app.core.TaskHolder;
import app.network.NetworkStateReceiver;
import app.reply.DebugLog;
import app.transfer.VoiceNoteCapture;
import app.transfer.VoiceNoteRecorderPlugin;

import profiling.Profiler;

import com.ryanheise.audioservice.AudioService;

import base.Logger2;
import base.ProcessingHolder;

import callback.ResultCallback;

import errors.UiError;

import controls.Toggle;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Locale;

import channel.ResultSink;

import callstate.CallStateHolder;

import futures.PendingFuture;

import transport.CallTransport;

import session.Session;
import session.SessionOwner;

import recording.RecordingController;

import bandwidth.MetricsHolder;
import bandwidth.NetworkMetrics;
import bandwidth.SampleBuffer;

import executor.TaskQueue;

import queue.Queue;

import effect.CameraDisplayProvider;
import effect.CameraRegistry;
import effect.CameraSettingsStore;
import effect.ConnectionStatus;
import effect.EffectHandle;
import effect.ProgressListener;
import effect.StatusTask;

import media.IntRangeUtils;
import media.StateReceiver;

import queued.QueuedItem;

import receiver.ReceiverHolder;

import selector.CallbackHolder;

import render.DispatchHolder;
import render.PendingCounter;
import render.VsyncCallback;

import org.apache.tika.parser.external.ExternalParser;

import text.CountryCodes;

import util.HandlerHolder;
import util.MediaFormatReader;
import util.NetworkWatcher;
import util.SessionUpdate;
import util.SignalingTag;

import kotlin.jvm.internal.Intrinsics;

import proxy.AckTask;

import events.EventDispatcher;

import lifecycle.CallSnapshot;
import lifecycle.LifecycleEvent;

import report.ReportTask;

import analytics.MetricsSession;

// Runs one of several deferred actions, selected by kind, on the given target.
public final class ActionRunnable implements Runnable {
   /**
    * Picks the switch branch in run; it is fixed at construction and never changes.
    */
   public final int kind;
   /**
    * Its runtime type must match what the branch for kind casts it to.
    */
   public final Object target;

   public ActionRunnable(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Fixes kind at 19, so running this releases the registry's controller.
    */
   public ActionRunnable(CameraRegistry registry, EffectHandle handle) {
      this.kind = 19;
      this.target = registry;
   }

   /**
    * Fixes kind at 29, which no case lists, so run takes the default branch and records a metrics
    * report for the snapshot.
    */
   public ActionRunnable(CallSnapshot snapshot, int kind) {
      this.kind = 29;
      this.target = snapshot;
   }

   @Override
   public final void run() {
      // Each branch ends with its own return, so exactly one action runs per call.
      switch (this.kind) {
         case 0: {
            ProcessingHolder processingHolder = (ProcessingHolder)this.target;
            ProcessingRequest request = (ProcessingRequest)((RequestHolder)processingHolder.holder).request;
            // A missing request is skipped. The done flag is set only when the state is neither
            // cancelled nor already done, so a cancelled request keeps its state.
            if (request != null) {
               Logger2.log("ProcessingRequest");
               ResultMapper state = request.state;
               Profiler.mark();
               if (!state.cancelled && !state.done) {
                  state.done = true;
                  return;
               }
            }

            return;
         }
         case 1: {
            AudioService audioService = (AudioService)this.target;
            AudioService service = AudioService.K;
            // Reposts notification id 1124 with a freshly built notification only while the
            // service flag is set; otherwise it does nothing.
            if (audioService.G) {
               ((NotificationManager)audioService.getSystemService("notification")).notify(1124, audioService.f());
               return;
            }

            return;
         }
         case 2: {
            AccountSettings settings = (AccountSettings)this.target;
            ((TaskQueue)settings.executor).post(new TaggedDelegate(settings, 24));
            return;
         }
         case 3: {
            Session session = ((SessionOwner)this.target).session;
            // Closes the session only if it is active, so running this twice is harmless.
            if (session.isActive()) {
               session.close();
               return;
            }

            return;
         }
         case 4: {
            Queue queue = (Queue)this.target;
            ArrayList items = queue.items;

            // Runs queued tasks front to back and removes each only after it returns. A task that
            // sets blocker stops the loop with the rest still queued, and a task that throws stays
            // at the head of the list.
            while(!items.isEmpty() && queue.blocker == null) {
               ((QueuedItem)items.get(0)).task.run();
               items.remove(0);
            }

            return;
         }
         case 5: {
            ReceiverHolder receiverHolder = (ReceiverHolder)this.target;
            ((Context)receiverHolder.context).unregisterReceiver((StateReceiver)receiverHolder.receiver);
            return;
         }
         case 6: {
            StateReceiver stateReceiver = (StateReceiver)this.target;
            if (stateReceiver.config.enabled) {
               stateReceiver.owner.controller.setMode(3, false);
               return;
            }

            return;
         }
         case 7: {
            ResultCallback callback = ((CallbackHolder)this.target).callback;
            // A null callback means the property was never initialized, and Intrinsics throws
            // instead of reporting the error.
            if (callback == null) {
               Intrinsics.throwUninitializedPropertyAccessException("callback");
               throw null;
            } else {
               // Reports the launch failure to the callback as a UiError with code 4 rather than
               // throwing.
               UiError error = new UiError("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 4);
               ((ShareStore)callback).onSaveResult(error);
               return;
            }
         }
         case 8: {
            DispatchHolder dispatchHolder = (DispatchHolder)this.target;
            dispatchHolder.dispatcher.dispatch();
            return;
         }
         case 9: {
            PendingCounter counter = (PendingCounter)this.target;
            // Decrements with no lower bound or lock, so each run must match one earlier
            // increment.
            counter.count--;
            return;
         }
         case 10: {
            VsyncCallback vsyncCallback = (VsyncCallback)this.target;
            vsyncCallback.choreographer.postVsyncCallback(vsyncCallback);
            return;
         }
         case 11: {
            EventFlusher flusher = (EventFlusher)this.target;
            flusher.flush();
            return;
         }
         case 12:
            ExternalParser.a((InputStream)this.target);
            return;
         case 13: {
            NetworkWatcher watcher = (NetworkWatcher)this.target;
            MetricsHolder metricsHolder = (MetricsHolder)watcher.listenerRef.get();
            if (metricsHolder != null) {
               int networkType = watcher.typeSource.getNetworkType();
               NetworkMetrics metrics = metricsHolder.metrics;
               synchronized(metrics) {
                  int previousType = metrics.networkType;
                  // Updates only when no type was stored yet or an update is pending, and only
                  // when the type changed or no country code is known yet. The new type is stored
                  // before the type filter below, so types 0, 1 and 8 are recorded but trigger
                  // nothing else.
                  if ((previousType == 0 || metrics.pending) && (previousType != networkType || metrics.countryCode == null)) {
                     metrics.networkType = networkType;
                     if (networkType != 1 && networkType != 0 && networkType != 8) {
                        // The country code is resolved once and then kept for later changes of
                        // network type.
                        if (metrics.countryCode == null) {
                           Context context = metrics.context;
                           String tag = SignalingTag.TAG;
                           String countryCode;
                           TelephonyManager telephonyManager;
                           String networkCountryIso;
                           // Prefers the telephony network country; it falls back to the default
                           // locale's country when there is no context, no TelephonyManager, or an
                           // empty ISO string.
                           if (context != null
                                 && (telephonyManager = (TelephonyManager)context.getSystemService("phone")) != null
                                 && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                              countryCode = CountryCodes.normalize(networkCountryIso);
                           } else {
                              countryCode = CountryCodes.normalize(Locale.getDefault().getCountry());
                           }

                           metrics.countryCode = countryCode;
                        }

                        metrics.currentType = metrics.typeFor(networkType);
                        metrics.clock.getClass();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // Elapsed time counts only after a start has been seen. For example, with
                        // startedCount 1, lastElapsed 1000 and now 4500, the period is 3500 ms;
                        // with startedCount 0 it is 0.
                        int elapsed = metrics.startedCount > 0 ? (int)(elapsedRealtime - metrics.lastElapsed) : 0;
                        // Closes the period under the old counters before they are reset, so bytes
                        // from before the change are never attributed to the new type.
                        metrics.record(metrics.accumulated, elapsed, metrics.currentType);
                        metrics.lastElapsed = elapsedRealtime;
                        metrics.accumulated = 0L;
                        metrics.bytesSent = 0L;
                        metrics.bytesReceived = 0L;
                        SampleBuffer samples = metrics.samples;
                        // Resetting the sample buffer to index -1 and zero totals makes estimates
                        // for the new network start from no history.
                        samples.items.clear();
                        samples.index = -1;
                        samples.count = 0;
                        samples.total = 0;
                     }
                  }
               }
            }

            return;
         }
         case 14: {
            ComponentHolder componentHolder = (ComponentHolder)this.target;
            // Locks the holder so the wake lock is not released while another thread swaps or
            // acquires it under the same lock.
            synchronized(componentHolder) {
               PowerManager.WakeLock wakeLock = (PowerManager.WakeLock)componentHolder.secondary;
               if (wakeLock != null) {
                  wakeLock.release();
               }
            }

            return;
         }
         case 15: {
            MediaBridge bridge = (MediaBridge)this.target;
            // Holds the deque's lock while joining, so entries are read as one consistent
            // snapshot.
            synchronized((ArrayDeque)bridge.fourth) {
               SharedPreferences.Editor editor = ((SharedPreferences)bridge.first).edit();
               String key = (String)bridge.second;
               StringBuilder builder = new StringBuilder();

               // Every entry is followed by the separator, trailing one included. For example,
               // entries "a" and "b" with separator "," store "a,b,".
               for (String entry : (ArrayDeque<String>)bridge.fourth) {
                  builder.append(entry);
                  builder.append((String)bridge.third);
               }

               // apply writes to disk asynchronously, so a read of the stored string right after
               // may still see the old value.
               editor.putString(key, builder.toString()).apply();
            }

            return;
         }
         case 16: {
            AckTask ackTask = (AckTask)this.target;
            // Calls getAction and discards the result; the callback always receives null.
            ackTask.intent.getAction();
            ackTask.callback.deliver((Object)null);
            return;
         }
         case 17: {
            PendingFuture future = (PendingFuture)this.target;
            // A cancelled future is skipped. Otherwise get blocks this thread until the result is
            // ready, and any failure is only logged.
            if (!future.isCancelled()) {
               try {
                  future.get();
                  return;
               } catch (Exception e) {
                  DebugLog.logError(e);
                  return;
               }
            }

            return;
         }
         case 18: {
            EventDispatcher dispatcher = (EventDispatcher)this.target;
            ResultSink sink = dispatcher.sink;
            // Nothing is sent while the sink is null, so the payload is dropped.
            if (sink != null) {
               sink.success(dispatcher.payload);
               return;
            }

            return;
         }
         case 19:
            ((CameraRegistry)this.target).controller.release();
            return;
         case 20:
            ((RecordingController)this.target).stop();
            return;
         case 21: {
            ConnectionStatus status = (ConnectionStatus)this.target;
            ((CameraSettingsStore)status.settings).update(new StatusTask(status, 4), true);
            return;
         }
         case 22: {
            CameraDisplayProvider provider = (CameraDisplayProvider)this.target;

            // A release failure is logged and swallowed so the runner's thread keeps going.
            try {
               provider.glObjects.release(MediaFormatReader.current());
            } catch (Exception e) {
               MediaFormatReader.warn("Error releasing GlObjectsProvider", e);
            }

            return;
         }
         case 23: {
            // The holder may hand back the provider, which then dispatches its current payload.
            CameraDisplayProvider provider = (CameraDisplayProvider)((TaskHolder)this.target).getTarget();
            provider.dispatcher.dispatch(provider.payload);
            return;
         }
         case 24: {
            SessionStarter starter = (SessionStarter)this.target;
            ((ProgressListener)starter.progressListener).tracker.track(starter.sessionId);
            return;
         }
         case 25: {
            NetworkStateReceiver networkReceiver = (NetworkStateReceiver)this.target;
            ResultSink eventSink = networkReceiver.eventSink;
            ConnectivityManager connectivityManager = (ConnectivityManager)networkReceiver.host.connectivity;
            // Sends the active network's capabilities, as described by CallTransport, to the event
            // sink on each run.
            eventSink.success(CallTransport.describeNetwork(connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())));
            return;
         }
         case 26:
            ((Toggle)this.target).setEnabled(false);
            return;
         case 27: {
            VoiceNoteRecorderPlugin plugin = (VoiceNoteRecorderPlugin)this.target;
            VoiceNoteCapture recorder = plugin.recorder;
            // Deletes any unfinished recording, then clears the field, so a later start begins
            // with no recorder.
            if (recorder != null) {
               recorder.cancelAndDelete();
            }

            plugin.recorder = null;
            return;
         }
         case 28: {
            LifecycleEvent event = (LifecycleEvent)this.target;
            CallStateHolder callState = event.callState;
            Context context = event.context;
            String tag = SignalingTag.TAG;
            int audioSessionId = IntRangeUtils.getAudioManager(context).generateAudioSessionId();
            // generateAudioSessionId returns -1 when it fails, and this maps that to 0. The id is
            // stored on the call state before it is posted.
            Integer sessionId = (Integer)(callState.sessionId = audioSessionId == -1 ? 0 : audioSessionId);
            SessionUpdate update = new SessionUpdate(callState, sessionId, 0);
            HandlerHolder handlerHolder = (HandlerHolder)callState.handlerHolder;
            // Posts only while the handler's looper thread is alive, since posting to a dead
            // thread would never run the update.
            if (handlerHolder.handler.getLooper().getThread().isAlive()) {
               handlerHolder.post(update);
               return;
            }

            return;
         }
         default: {
            MetricsSession metricsSession = ((CallSnapshot)this.target).metrics;
            // Reached for kind 29 and any other kind not listed, so the target must then be a
            // CallSnapshot. It records event 1034 on the current session.
            metricsSession.record(metricsSession.currentSession(), 1034, new ReportTask(21));
            return;
         }
      }
   }
}
