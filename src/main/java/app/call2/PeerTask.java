/*
 * Packs many unrelated deferred actions for the call stack into one ValueSupplier: kind chooses
 * the body, and target and argument are cast to the types that branch needs. The branches build
 * the WebRTC PeerConnectionFactory, react to connection event strings on a CallV2Session (restart
 * throttling, video requests, failure), tear down calls and camera callbacks, and set up a peer
 * connection on a CameraStateChannel with timing spans. Every branch but kind 1 returns Unit, and
 * kind 1 returns the new factory. Each kind must be paired with the matching target and argument
 * types, or invoke throws ClassCastException.
 */
package app.call2;

import android.hardware.camera2.CameraManager;
import android.os.Handler;

import com.cloudwebrtc.webrtc.utils.EglUtils;

import io.polymorph.polymorph.callsv2.CallV2TelecomService;
import io.polymorph.polymorph.callsv2.CallV2VoiceService;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoTrack;
import org.webrtc.audio.JavaAudioDeviceModule;

import camera.CameraAvailabilityCallback;
import camera.CameraAvailabilityListener;
import camera.CameraWatcher;
import camera.HandlerWrapper;
import app.async.DispatchFunction;
import ice.CandidateSink;
import journal.JournalEntry;
import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import scheduling.PollTask;
import app.cloud.upload.SignalingSession;
import tracing.CallContext;
import app.transfer.ValueMapper;
import unnamed.MediaCapabilityProvider;

public final class PeerTask implements callbacks.ValueSupplier {
   /**
    * Selects the branch of invoke. Values outside 0 through 19 fall to the default, which
    * unregisters a camera availability listener.
    */
   public final int kind;
   public final Object target;
   public final Object argument;

   /**
    * This constructor always builds kind 1, the PeerConnectionFactory branch.
    */
   public PeerTask(JavaAudioDeviceModule argument, WebRtcAudioManager target) {
      this.kind = 1;
      this.argument = argument;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      switch (this.kind) {
         case 0:
            ((WebRtcAudioManager)this.target).dispose((of.a_2)this.argument);
            return unit;
         case 1: {
            JavaAudioDeviceModule audioModule = (JavaAudioDeviceModule)this.argument;
            WebRtcAudioManager manager = (WebRtcAudioManager)this.target;
            PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder().setAudioDeviceModule(audioModule);
            // Stores a new EglBase, shared with the root context, on the manager, and the encoder
            // and decoder factories use its context.
            EglBase.Context eglBaseContext = (manager.eglBase = EglBase.create(EglUtils.getRootEglBaseContext())).getEglBaseContext();
            builder.setVideoEncoderFactory(new DefaultVideoEncoderFactory(eglBaseContext, true, true))
                  .setVideoDecoderFactory(new DefaultVideoDecoderFactory(eglBaseContext));
            return builder.createPeerConnectionFactory();
         }
         case 2:
            ((ValueMapper)this.target).invoke((ActionTask)this.argument);
            return unit;
         case 3: {
            CallV2Session session = (CallV2Session)this.target;
            String event = (String)this.argument;
            // Each hash case still checks equals, so an unknown string whose hash happens to
            // collide does nothing.
            switch (event.hashCode()) {
               case -1381388741:
                  if (!event.equals("disconnected")) {
                     break;
                  }

                  // Marks signaling down but keeps the first disconnect time, so a repeated
                  // disconnected event leaves disconnectedAt unchanged.
                  session.signalingReady = false;
                  if (session.disconnectedAt == null) {
                     session.disconnectedAt = (Long)session.clock.invoke();
                  }

                  session.updateConnectionState();
                  break;
               case -1357520532:
                  if (!event.equals("closed")) {
                     break;
                  }

                  // A closed connection ends the session as a media failure, with no restart
                  // attempt.
                  session.fail("media_connection_failed");
                  break;
               case -1281977283:
                  if (!event.equals("failed")) {
                     break;
                  }

                  // With the transport ready, a failure is handled like a disconnect followed by
                  // an ICE restart. Without a ready transport, the session fails outright.
                  if (session.isTransportReady()) {
                     session.signalingReady = false;
                     if (session.disconnectedAt == null) {
                        session.disconnectedAt = (Long)session.clock.invoke();
                     }

                     session.updateConnectionState();
                     // For example, with restartTimeMs at 10000 and the clock at 11500, the gap is
                     // 1500 ms and no restart happens. At 12500 the 2500 ms gap lets
                     // requestRestart(false) run.
                     Long restartTime = session.restartTimeMs;
                     // A restart requested within the last two seconds is not repeated.
                     if (restartTime != null && ((Number)session.clock.invoke()).longValue() - restartTime < 2000L) {
                        break;
                     }

                     session.requestRestart(false);
                     break;
                  }

                  session.fail("media_connection_failed");
                  break;
               case -579210487:
                  if (!event.equals("connected")) {
                     break;
                  }

                  // A successful connection clears the disconnect timestamp, so the next
                  // disconnect starts its timing afresh.
                  session.signalingReady = true;
                  session.disconnectedAt = null;
                  // The rtc.restart event with value 3 is recorded only for a session that had
                  // connected before and has made at least one restart attempt.
                  if (session.everConnected && session.restartAttempts > 0) {
                     CallTrace tracer = session.tracer;
                     if (tracer != null) {
                        tracer.record(0, 3, "rtc.restart", "event");
                     }
                  }

                  session.updateConnectionState();
                  session.scheduleTick(false);
                  break;
               case 101536499: {
                  // The event is ignored unless the session is open and iceState is 1. Past that
                  // check, shutdown is set even when no request gets queued.
                  if (!event.equals("video_wanted") || session.closed || session.iceState != 1) {
                     break;
                  }

                  session.shutdown = true;
                  String negotiationId = session.negotiationId;
                  // Only the non-caller side sends the video request, and setting forceRestart
                  // limits it to once per session.
                  if (!session.isCaller && !session.forceRestart && negotiationId != null) {
                     session.forceRestart = true;

                     try {
                        ArrayDeque candidateQueue = session.candidateQueue;
                        String id = (String)session.idGenerator.invoke();
                        UUID uuid = UUID.fromString(negotiationId);
                        // Requires the negotiation id to be a canonical version-4 UUID of the IETF
                        // variant. The string round trip rejects forms that UUID.fromString
                        // accepts loosely, such as upper-case hex.
                        if (!Intrinsics.areEqual(uuid.toString(), negotiationId) || uuid.version() != 4 || uuid.variant() != 2) {
                           throw new IllegalArgumentException("Failed requirement.");
                        }

                        // The signal bytes go into a PendingTask in state 0 that is added at the
                        // tail of candidateQueue, behind anything already queued.
                        byte[] payload = new RtcSignal("video_request", negotiationId, null, null, null, null).toJsonBytes();
                        MediaCapabilityProvider provider = new MediaCapabilityProvider(25);
                        PendingTask task = new PendingTask(id, payload, provider);
                        task.state = 0;
                        candidateQueue.addLast(task);
                        CallTrace tracer = session.tracer;
                        if (tracer != null) {
                           tracer.record(0, 6, "rtc.restart", "event");
                        }
                     } catch (Exception e) {
                        // A malformed id or a failed encoding ends the session, and the break also
                        // skips scheduleTick.
                        session.fail("invalid_local_candidate");
                        break;
                     }

                     // The state listener hears the current connectionState only after a request
                     // was queued.
                     session.stateListener.invoke(session.connectionState);
                  }

                  session.scheduleTick(false);
                  break;
               }
               case 1758352803: {
                  // Network changes are ignored until the transport is ready.
                  if (!event.equals("network_changed") || !session.isTransportReady()) {
                     break;
                  }

                  // The caller restarts with true on every network change, bypassing the
                  // two-second throttle that applies to the other side.
                  if (session.isCaller) {
                     session.requestRestart(true);
                     break;
                  }

                  Long restartTime = session.restartTimeMs;
                  if (restartTime != null && ((Number)session.clock.invoke()).longValue() - restartTime < 2000L) {
                     break;
                  }

                  session.requestRestart(false);
                  break;
               }
               default:
                  break;
            }

            return unit;
         }
         case 4: {
            CallV2Session session = (CallV2Session)this.target;
            Function0 action = (Function0)this.argument;
            // localReady is set before action runs, so both the action and the state update that
            // follows see it.
            session.localReady = true;
            action.invoke();
            session.updateConnectionState();
            return unit;
         }
         case 5:
            ((Function1)this.target).invoke(this.argument);
            return unit;
         case 6: {
            JournalEntry entry = (JournalEntry)this.target;
            CallV2Session session = (CallV2Session)this.argument;
            if (entry != null) {
               // The span ends with code 0, and tickScheduled is cleared whether or not the media
               // step then runs. The step runs only while the session is not closing and media is
               // ready.
               entry.end(0);
            }

            session.tickScheduled.set(false);
            if (!session.closing.get() && session.mediaReady) {
               CallContext companion = CallTrace.Companion;
               CallContext.runTraced(session.tracer, new MediaSessionStep(session, 4));
            }

            return unit;
         }
         case 7: {
            CallAudioController controller = (CallAudioController)this.target;
            Function0 action = (Function0)this.argument;
            CallV2TelecomService telecomService = controller.telecomService;
            // The audio route is reconciled only while the telecom service still treats this
            // controller as its current call, but action runs in every case.
            if (telecomService != null && telecomService.isCallCurrent(controller)) {
               CallAudioConnection connection = telecomService.connection;
               if (connection != null) {
                  connection.reconcileAudioRoute();
               }
            }

            action.invoke();
            return unit;
         }
         case 8: {
            CallAudioController controller = (CallAudioController)this.target;
            EndReason reason = (EndReason)this.argument;
            Handler mainHandler = CallManager.mainHandler;

            // The finally block stops the voice service and ends the call even when disconnectCall
            // throws.
            try {
               CallV2TelecomService telecomService = controller.telecomService;
               if (telecomService != null) {
                  telecomService.disconnectCall(controller, reason);
               }
            } finally {
               CallV2VoiceService voiceService = controller.voiceService;
               // Only a voice service still bound to this controller is stopped, so a service
               // belonging to another call is left running.
               if (voiceService != null && voiceService.call == controller) {
                  try {
                     // Errors from stopForeground are swallowed, so foregroundStarted is still
                     // cleared and stopSelf still runs.
                     voiceService.stopForeground(1);
                  } catch (Throwable e) {
                  }

                  voiceService.foregroundStarted = false;
                  voiceService.stopSelf();
               }

               CallManager.endCall(controller);
            }

            return unit;
         }
         case 9: {
            CameraOffView views = (CameraOffView)this.target;
            VideoTrackBinder binder = (VideoTrackBinder)this.argument;
            // Detaches the view from its current track, clears the track and posts a mode-1 view
            // update. The PollTask is posted even when no track was attached.
            VideoTrack track = views.track;
            if (track != null) {
               if (track != null) {
                  track.removeSink(views);
               }

               views.track = null;
               views.mainHandler.post(new ViewUpdate(views, 1, null));
            }

            binder.mainHandler.post(new PollTask(views, 6));
            return unit;
         }
         case 10: {
            Ref.ObjectRef holder = (Ref.ObjectRef)this.target;
            CallFeedbackAction update = (CallFeedbackAction)this.argument;
            // Hands the feedback action to the CallAudioSessions main thread, wrapped in a
            // ViewUpdate of mode 2.
            CallAudioSessions.mainHandler.post(new ViewUpdate(holder, 2, update));
            return unit;
         }
         case 11: {
            RouteHolder holder = (RouteHolder)this.target;
            SignalingSession signalingSession = (SignalingSession)this.argument;
            // The holder is marked not ready before it is detached from the signaling session.
            holder.ready = false;
            signalingSession.detach(holder);
            return unit;
         }
         case 12: {
            CameraStateChannel channel = (CameraStateChannel)this.target;
            Integer current = (Integer)this.argument;
            // Compares against the last applied limit: a first value only sets the baseline, and a
            // repeated value does nothing. For example, null then 3 is silent and 3 then 3 is
            // silent. 3 then 5 records sdk.network_changed and sends network_changed to the active
            // session.
            Integer previous = channel.lastAppliedLimit;
            channel.lastAppliedLimit = current;
            if (previous != null && !previous.equals(current)) {
               CallTrace metrics = channel.metrics;
               if (metrics != null) {
                  CallContext companion = CallTrace.Companion;
                  metrics.record(0, 0, "sdk.network_changed", "event");
               }

               SdpPolymorphPatcher sink = channel.activeSession;
               if (sink != null) {
                  sink.invoke("network_changed");
               }
            }

            return unit;
         }
         case 13: {
            CameraStateChannel channel = (CameraStateChannel)this.target;
            List iceServers = (List)this.argument;
            // Initialization is skipped once the channel is released. Each stage below is timed by
            // a span that ends with -1 if the stage throws and with 0 otherwise.
            if (!channel.released.get()) {
               CallTrace metrics = channel.metrics;
               JournalEntry initSpan;
               if (metrics != null) {
                  CallContext companion = CallTrace.Companion;
                  initSpan = metrics.begin(0, "sdk.initialize");
               } else {
                  initSpan = null;
               }

               try {
                  try {
                     // The owner must be held and the shared factory must exist, and a failure of
                     // either check lands in the outer catch.
                     if (!channel.owner.isHeld()) {
                        throw new IllegalStateException("Check failed.");
                     }

                     WebRtcAudioManager callbacks = channel.callbacks;
                     PeerConnectionFactory peerFactory = callbacks.peerFactory;
                     if (peerFactory == null) {
                        throw new IllegalArgumentException("Required value was null.");
                     }

                     channel.factory = peerFactory;
                     callbacks.reportReuse(channel.metrics);
                     // Unified Plan with max bundle and required RTCP mux carries all media over
                     // one transport. A candidate pool of 1 starts gathering before an offer is
                     // made.
                     PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(iceServers);
                     configuration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
                     configuration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
                     configuration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
                     configuration.iceTransportsType = PeerConnection.IceTransportsType.ALL;
                     configuration.iceCandidatePoolSize = 1;
                     CallTrace peerMetrics = channel.metrics;
                     JournalEntry peerSpan;
                     if (peerMetrics != null) {
                        CallContext companion = CallTrace.Companion;
                        peerSpan = peerMetrics.begin(0, "sdk.peer");
                     } else {
                        peerSpan = null;
                     }

                     PeerConnection connection;
                     try {
                        PeerConnectionFactory factory = channel.factory;
                        factory.getClass();
                        // sendHook is the observer of the new connection, and a null connection is
                        // treated as a failure.
                        connection = factory.createPeerConnection(configuration, channel.sendHook);
                        if (connection == null) {
                           throw new IllegalArgumentException("Required value was null.");
                        }
                     } catch (Throwable e) {
                        if (peerSpan != null) {
                           peerSpan.end(-1);
                        }
                        throw e;
                     }

                     if (peerSpan != null) {
                        peerSpan.end(0);
                     }

                     channel.peerConnection = connection;
                     PeerTrackTask audioSetup = new PeerTrackTask(channel, 4);
                     CallTrace audioMetrics = channel.metrics;
                     JournalEntry audioSpan;
                     if (audioMetrics != null) {
                        CallContext companion = CallTrace.Companion;
                        audioSpan = audioMetrics.begin(0, "sdk.audio_setup");
                     } else {
                        audioSpan = null;
                     }

                     try {
                        audioSetup.invoke();
                     } catch (Throwable e) {
                        if (audioSpan != null) {
                           audioSpan.end(-1);
                        }
                        throw e;
                     }

                     if (audioSpan != null) {
                        audioSpan.end(0);
                     }

                     // Video setup runs only when callbacks.audioRoutingEnabled is true.
                     if (channel.callbacks.audioRoutingEnabled) {
                        PeerTrackTask videoSetup = new PeerTrackTask(channel, 5);
                        CallTrace videoMetrics = channel.metrics;
                        JournalEntry videoSpan = null;
                        if (videoMetrics != null) {
                           CallContext companion = CallTrace.Companion;
                           videoSpan = videoMetrics.begin(0, "sdk.video_setup");
                        }

                        try {
                           videoSetup.invoke();
                        } catch (Throwable e) {
                           if (videoSpan != null) {
                              videoSpan.end(-1);
                           }
                           throw e;
                        }

                        if (videoSpan != null) {
                           videoSpan.end(0);
                        }
                     }
                  } catch (Exception e) {
                     channel.connected = true;
                     SdpPolymorphPatcher sink = channel.activeSession;
                     if (sink != null) {
                        sink.invoke("failed");
                     }
                  }
               } finally {
                  if (initSpan != null) {
                     // Because the catch sets connected, the init span ends with -1 after a
                     // failure and with 0 after a success.
                     initSpan.end(channel.connected ? -1 : 0);
                  }
               }
            }

            return unit;
         }
         case 14: {
            CameraStateChannel channel = (CameraStateChannel)this.target;
            PeerConnection.PeerConnectionState state = (PeerConnection.PeerConnectionState)this.argument;
            SdpPolymorphPatcher sink = channel.activeSession;
            if (sink != null) {
               // Locale.ROOT keeps the lower-cased enum name the same under every device locale,
               // giving strings such as connected or failed.
               String name = state.name().toLowerCase(Locale.ROOT);
               name.getClass();
               sink.invoke(name);
            }

            return unit;
         }
         case 15: {
            IceCandidate candidate = (IceCandidate)this.target;
            CameraStateChannel channel = (CameraStateChannel)this.argument;
            String sdpMid = candidate.sdpMid;
            // A candidate without an sdpMid is reported as failed instead of being forwarded.
            if (sdpMid == null) {
               SdpPolymorphPatcher sink = channel.activeSession;
               if (sink != null) {
                  sink.invoke("failed");
               }
            } else {
               CandidateSink candidateSink = channel.sessionRef;
               if (candidateSink != null) {
                  String sdp = candidate.sdp;
                  sdp.getClass();
                  candidateSink.onLocalCandidate(sdp, sdpMid, candidate.sdpMLineIndex);
               }
            }

            return unit;
         }
         case 16: {
            CameraStateChannel channel = (CameraStateChannel)this.target;
            DataChannel dataChannel = (DataChannel)this.argument;
            CallTrace metrics = channel.metrics;
            if (metrics != null) {
               // Records the data channel's state ordinal as the event value.
               metrics.record(0, dataChannel.state().ordinal(), "video.control_state", "event");
            }

            // When the control channel is not open, the screen-share flags and the cached
            // last-sent flag, limit and mode are cleared. Status is sent and state is reset in
            // every case.
            if (dataChannel.state() != DataChannel.State.OPEN) {
               ScreenShareState screenShare = channel.callbacks.audioSession;
               if (screenShare != null) {
                  screenShare.renegotiationInFlight = false;
               }

               ScreenShareState screenShareFlags = channel.callbacks.audioSession;
               if (screenShareFlags != null) {
                  screenShareFlags.screenShareActive = false;
                  screenShareFlags.screenShareRequested = false;
                  screenShareFlags.screenShareDesired = false;
                  screenShareFlags.screenShareTransitionInFlight = false;
               }

               channel.lastSentFlag = null;
               channel.lastSentLimit = null;
               channel.lastSentMode = null;
            }

            channel.sendStatus();
            channel.resetState();
            return unit;
         }
         case 17:
            ((DispatchFunction)this.target).dispatch((HandlerWrapper)this.argument);
            return unit;
         // Kinds 18 and 19 and the default each unregister a camera availability callback,
         // differing only in how target and argument are typed.
         case 18:
            ((CameraManager)this.target).unregisterAvailabilityCallback((CameraAvailabilityCallback)this.argument);
            return unit;
         case 19: {
            CameraWatcher watcher = (CameraWatcher)this.target;
            CameraAvailabilityListener listener = (CameraAvailabilityListener)this.argument;
            watcher.manager.unregisterAvailabilityCallback(listener);
            return unit;
         }
         default:
            ((CameraManager)this.target).unregisterAvailabilityCallback((CameraAvailabilityListener)this.argument);
            return unit;
      }
   }

   /**
    * This is the general constructor: the caller picks the kind and must pass a target and
    * argument of the types that branch casts to.
    */
   public PeerTask(Object target, int kind, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }
}
