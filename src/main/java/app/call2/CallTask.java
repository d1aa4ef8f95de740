/*
 * Runs one of two deferred call tasks depending on kind and returns Unit on success. Kind 0 checks
 * the authority's epoch and asks the native side for registration status, requiring its binding to
 * match the share store. It then issues the requested operation and accepts only an exact response
 * whose 32-byte canonical digest is passed to activate. Any other kind applies a set of flag
 * changes to a CallV2Session, then processes one incoming media signal (offer, answer, candidates,
 * restart or video request) against the session's negotiation state. Finally it schedules a tick
 * when needed. Rejections surface as IllegalArgumentException or through session.fail.
 */
package app.call2;

import app.core.ShareStore;
import kotlin.Unit;
import callbacks.ValueSupplier;
import camera.session.CallbackDispatcher;
import collections.ArrayUtils;
import collections.ListUtils;
import collections.Lists;
import encoding.Base64Codec;
import encoding.PaddingMode;
import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import journal.JournalEntry;
import org.json.JSONObject;
import preconditions.Requirements;
import sequences.SequenceUtils;
import kotlin.text.Charsets;
import text.StringMatching;
import text.Strings;

public final class CallTask implements ValueSupplier {
   /**
    * 0 selects registration activation; any other value selects session signal handling.
    */
   public final int kind;
   public final Object state;
   public final Object call;
   public final Object payload;
   public final Object extra;
   /**
    * In kind 0 the value the response's opened field must equal; in the other kind it forces a
    * tick at the end unless held.
    */
   public final boolean opened;

   public CallTask(int kind, Object call, Object state, Object payload, Object extra, boolean opened) {
      this.kind = kind;
      this.call = call;
      this.state = state;
      this.payload = payload;
      this.extra = extra;
      this.opened = opened;
   }

   @Override
   public final Object invoke() {
      try {
         switch(this.kind) {
         case 0: {
            CallAccountAuthority authority = (CallAccountAuthority)this.call;
            ShareStore lock = (ShareStore)this.state;
            NativeCall nativeCall = (NativeCall)this.payload;
            String operation = (String)this.extra;
            boolean opened = this.opened;
            // The token is read once and given to both requireEpoch and activate, tying activation
            // to the epoch checked here.
            BindingState epochToken = authority.getEpochToken();
            authority.requireEpoch(lock, epochToken);
            // Status is checked before the operation is sent: if the native binding differs from
            // the lock, the operation is never issued.
            byte[] statusBytes = nativeCall.requestRaw((new JSONObject()).put("op", "registration_status"));
            JSONObject statusBinding = new JSONObject(new String(statusBytes, Charsets.UTF_8)).getJSONObject("binding");
            if (NativeCall.sameContent(lock, statusBinding)) {
               byte[] responseBytes = nativeCall.requestRaw((new JSONObject()).put("op", operation));
               JSONObject response = new JSONObject(new String(responseBytes, Charsets.UTF_8));
               Iterator<String> keys = response.keys();
               // Exact key-set comparison, so a response with any extra key is rejected as well as
               // one with a missing key.
               if (SequenceUtils.toSet(SequenceUtils.asSequence(keys)).equals(ArrayUtils.setOf(new String[]{"registered", "opened", "registration_digest", "binding"}))) {
                  JSONObject binding = response.getJSONObject("binding");
                  // areEqual against Boolean.TRUE and the boxed opened flag makes a missing or
                  // non-boolean field fail the check instead of throwing a cast error.
                  if (NativeCall.sameContent(lock, binding) && Intrinsics.areEqual(response.opt("registered"), Boolean.TRUE) && Intrinsics.areEqual(response.opt("opened"), opened)) {
                     String digest = response.getString("registration_digest");
                     // The shared URL-safe codec is copied with PaddingMode.ABSENT only when its
                     // padding mode differs.
                     Base64Codec codec = Base64Codec.URL_SAFE;
                     PaddingMode padding = PaddingMode.ABSENT;
                     if (codec.padding != padding) {
                        codec = new Base64Codec(codec.urlSafe, codec.mime, codec.lineLength, padding);
                     }

                     byte[] digestBytes = Base64Codec.decode(codec, digest);
                     // Round-trip check: re-encoding must reproduce the input string exactly. This
                     // rejects non-canonical spellings of the same 32 bytes, for example a
                     // 43-character string whose final character sets any of the 2 unused bits (43
                     // × 6 = 258 bits for 256 bits of data).
                     if (digestBytes.length == 32 && Intrinsics.areEqual(CallProtocol.encodeBase64Url(digestBytes), digest)) {
                        authority.activate(lock, epochToken, digestBytes);
                        return Unit.INSTANCE;
                     }

                     Requirements.throwIllegalArgument("Failed requirement.");
                     return null;
                  }
               }

               Requirements.throwIllegalArgument("Failed requirement.");
            } else {
               Requirements.throwIllegalArgument("Failed requirement.");
            }

            return null;
         }
         default: {
            CallFlags flags = (CallFlags)this.call;
            CallV2Session session = (CallV2Session)this.state;
            Object token = this.payload;
            PendingTask pendingTask = (PendingTask)this.extra;
            boolean opened = this.opened;
            // The token becomes the session tag only when speakerOn is set and no signal is
            // attached.
            if (flags.speakerOn && flags.listener == null) {
               session.tag = token;
            }

            // Removes retryCount entries from the head of candidateQueue and zeroes each payload;
            // the queue must hold at least that many entries.
            int retryCount = flags.retryCount;
            for(int index = 0; index < retryCount; ++index) {
               byte[] queued = ((PendingTask)session.candidateQueue.removeFirst()).payloadJson;
               Arrays.fill(queued, 0, queued.length, (byte)0);
            }

            // With muted and a pending task, the rate limiter is reset under its own lock and a
            // new publication-wait trace entry replaces taskHandle. The pending payload is then
            // zeroed, lastTickMs refreshed and the task's work run.
            if (flags.muted && pendingTask != null) {
               DebounceGate rateLimiter = session.rateLimiter;
               synchronized (rateLimiter) {
                  rateLimiter.lastTimestamp = null;
                  rateLimiter.timestampSet = true;
                  rateLimiter.reservedFlag1 = false;
                  rateLimiter.reservedFlag2 = true;
               }

               session.restartActive = true;
               CallTrace tracer = session.tracer;
               JournalEntry entry;
               if (tracer != null) {
                  entry = tracer.begin(0, "rtc.publication_wait");
               } else {
                  entry = null;
               }

               session.taskHandle = entry;
               session.pendingBatch = null;
               byte[] taskPayload = pendingTask.payloadJson;
               Arrays.fill(taskPayload, 0, taskPayload.length, (byte)0);
               session.lastTickMs = ((Number)session.clock.invoke()).longValue();
               pendingTask.work.invoke();
            }

            // videoOn clears the active transaction before a new signal can take its place below.
            if (flags.videoOn) {
               session.activeTransaction = null;
               session.drainComplete = false;
            }

            RtcWorkHandle item = flags.listener;
            if (item != null) {
               handling: {
                  // Once the session is closing, the signal is not parsed: a CloseAction for it is
                  // handed to the scheduler and the session is released.
                  if (!session.closing.get()) {
                     session.activeTransaction = item;
                     CallTrace tracer = session.tracer;
                     kotlin.jvm.functions.Function0 clock = session.clock;
                     HashSet usedIds = session.usedNegotiationIds;
                     CallMarker transport = session.transport;
                     boolean isCaller = session.isCaller;

                     RtcSignal message;
                     try {
                        // A parse failure fails the session with invalid_media_signal and skips
                        // all further handling of this item.
                        message = CallProtocol.parseSignalMessage(item.keyBytes);
                     } catch (Exception e) {
                        session.fail("invalid_media_signal");
                        break handling;
                     }

                     String signalKind = message.kind;
                     String negotiationId = message.negotiationId;
                     String sdp = message.sdp;
                     session.lastTickMs = ((Number)clock.invoke()).longValue();
                     if (tracer != null) {
                        int code;
                        // Trace codes: offer 1, answer 2, restart_request 4, video_request 5, and
                        // anything else, including ice and ice_batch, 3.
                        switch(signalKind) {
                        case "answer":
                           code = 2;
                           break;
                        case "video_request":
                           code = 5;
                           break;
                        case "restart_request":
                           code = 4;
                           break;
                        case "offer":
                           code = 1;
                           break;
                        default:
                           code = 3;
                           break;
                        }

                        tracer.record(0, code, "rtc.signal_received", "event");
                     }

                     // Key bytes are wiped before branching, so the handlers built below receive
                     // the item with zeroed keyBytes.
                     byte[] keyBytes = item.keyBytes;
                     Arrays.fill(keyBytes, 0, keyBytes.length, (byte)0);
                     // ice and ice_batch fall out of this switch to the candidate path below;
                     // unknown kinds are dropped; every other branch ends with break handling.
                     switch(signalKind) {
                     case "ice_batch":
                        break;
                     case "answer":
                        // An answer for an already retired negotiation id is stale: it is consumed
                        // without failing the session.
                        if (isCaller && usedIds.contains(negotiationId)) {
                           session.drainComplete = true;
                           session.scheduleTick(false);
                           break handling;
                        }

                        // An answer is accepted on the caller side only after the local
                        // description is ready. It must come for the first negotiation or during a
                        // restart, and carry the current negotiation id; otherwise the session
                        // fails.
                        if (isCaller && session.localReady && (!session.remoteReady || session.restartActive) && Intrinsics.areEqual(negotiationId, session.negotiationId)) {
                           // Capability markers are read from the first answer only; restart
                           // answers keep the values already set.
                           if (!session.remoteReady) {
                              session.transportReady = CallProtocol.sdpSectionContains(sdp, "a=x-polymorph-ice-restart:1");
                              session.connectionAllowed = CallProtocol.sdpSectionContains(sdp, "a=x-polymorph-screen-track:1");
                              session.updateIceState();
                           }

                           // Custom polymorph attributes are stripped before the SDP goes to the
                           // peer; kind 2 makes the handler run onAnswerApplied.
                           String strippedSdp = CallProtocol.stripPolymorphAttributes(sdp);
                           CallbackDispatcher callback = session.wrapCallback(new RemoteDescriptionHandler(session, item, 2));
                           CameraStateChannel peer = (CameraStateChannel)transport;
                           peer.runOnExecutor(new SessionDescriptionTask(false, strippedSdp, peer, callback)::invoke);
                           break handling;
                        }

                        session.fail("unexpected_media_answer");
                        break handling;
                     case "video_request":
                        // Video requests are valid only on the caller, with screen tracks
                        // negotiated and the remote side set. While closed is set, videoRequested
                        // is left alone but the item is still consumed.
                        if (isCaller && session.connectionAllowed && session.remoteReady) {
                           if (!session.closed) {
                              session.videoRequested = true;
                           }

                           session.drainComplete = true;
                           session.scheduleTick(false);
                           break handling;
                        }

                        session.fail("unexpected_media_request");
                        break handling;
                     case "restart_request":
                        if (isCaller && session.transportReady && session.remoteReady) {
                           // A restart request carrying a stale id, or arriving while a restart is
                           // running, is consumed without starting another.
                           if (Intrinsics.areEqual(negotiationId, session.negotiationId) && !session.restartActive) {
                              session.restartTimeMs = null;
                              CallV2Session.tryRestart(session, false, 3);
                           }

                           session.drainComplete = true;
                           session.scheduleTick(false);
                           break handling;
                        }

                        session.fail("unexpected_media_restart");
                        break handling;
                     case "ice":
                        break;
                     case "offer":
                        // Callee path: once a negotiation id exists, a further offer is acceptable
                        // only as an ICE restart.
                        if (!isCaller) {
                           String currentId = session.negotiationId;
                           if (currentId != null) {
                              if (session.transportReady) {
                                 // Needs restart support negotiated and marked in this offer, both
                                 // descriptions set, an id that is neither current nor retired,
                                 // and fewer than 12 restarts. Example: with restartAttempts at 11
                                 // one more offer is accepted and the count becomes 12, after
                                 // which such offers fail.
                                 if (CallProtocol.sdpSectionContains(sdp, "a=x-polymorph-ice-restart:1") && session.localReady && session.remoteReady && (!Intrinsics.areEqual(negotiationId, currentId) && (!usedIds.contains(negotiationId) && session.restartAttempts < 12))) {
                                    Objects.requireNonNull(transport);
                                    boolean videoUpgrade;
                                    if (session.connectionAllowed && !session.autoRetry) {
                                       // counts the video media sections of the offer
                                       List lines = Strings.split(sdp, new String[]{"\n"});
                                       int videoSections;
                                       if (lines.isEmpty()) {
                                          videoSections = 0;
                                       } else {
                                          Iterator iterator = lines.iterator();
                                          videoSections = 0;
                                          while(iterator.hasNext()) {
                                             // The increment check throws only if the count
                                             // overflows past Integer.MAX_VALUE.
                                             if (StringMatching.startsWith((String)iterator.next(), "m=video ", false) && ++videoSections < 0) {
                                                Lists.throwCountOverflow();
                                                throw null;
                                             }
                                          }
                                       }

                                       // Exactly two m=video sections mark the offer as a video
                                       // upgrade; one or three do not.
                                       if (videoSections == 2) {
                                          videoUpgrade = true;
                                       } else {
                                          videoUpgrade = false;
                                       }
                                    } else {
                                       videoUpgrade = false;
                                    }

                                    // Setting closed here stops a second VideoUpgradeTask from
                                    // being posted while closed stays set.
                                    if (videoUpgrade && !session.closed) {
                                       session.closed = true;
                                       CameraStateChannel peer = (CameraStateChannel)transport;
                                       peer.runOnExecutor(new VideoUpgradeTask(peer, false, 0));
                                    }

                                    // The previous id is retired into usedIds so late answers or
                                    // candidates for it are recognised as stale.
                                    ++session.restartAttempts;
                                    usedIds.add(currentId);
                                    session.negotiationId = negotiationId;
                                    session.polling = videoUpgrade;
                                    if (videoUpgrade) {
                                       session.autoRetry = true;
                                    } else {
                                       // Only a plain ICE restart starts the restart timer here; a
                                       // video upgrade sets autoRetry instead, which also keeps
                                       // later offers from counting as upgrades.
                                       session.restartTimeMs = (Long)clock.invoke();
                                    }

                                    session.restartActive = true;
                                    session.localReady = false;
                                    // Queued candidates and the candidate counters belong to the
                                    // old negotiation, so they are reset before the new offer is
                                    // applied.
                                    ListUtils.removeAll(session.candidateQueue, new CallUtilFunctions(0));
                                    session.pendingCount.set(0);
                                    session.retryCount = 0;
                                    session.attemptCount = 0;
                                    session.updateConnectionState();
                                    if (tracer != null) {
                                       tracer.record(0, videoUpgrade ? 5 : 2, "rtc.restart", "event");
                                    }

                                    String strippedSdp = CallProtocol.stripPolymorphAttributes(sdp);
                                    CallbackDispatcher callback = session.wrapCallback(new RemoteDescriptionHandler(session, item, 0));
                                    CameraStateChannel peer = (CameraStateChannel)transport;
                                    peer.runOnExecutor(new SessionDescriptionTask(true, strippedSdp, peer, callback)::invoke);
                                    break handling;
                                 }
                              }

                              session.fail("unexpected_media_offer");
                              break handling;
                           }
                        }

                        // The first offer on the callee adopts its id and capability markers and
                        // sets the rate limiter timestamp once; kind 1 makes the handler run
                        // onOfferApplied.
                        if (!isCaller && session.negotiationId == null) {
                           session.negotiationId = negotiationId;
                           session.transportReady = CallProtocol.sdpSectionContains(sdp, "a=x-polymorph-ice-restart:1");
                           session.connectionAllowed = CallProtocol.sdpSectionContains(sdp, "a=x-polymorph-screen-track:1");
                           session.updateIceState();
                           session.rateLimiter.setTimestampOnce(((Number)clock.invoke()).longValue());
                           String strippedSdp = CallProtocol.stripPolymorphAttributes(sdp);
                           CallbackDispatcher callback = session.wrapCallback(new RemoteDescriptionHandler(session, item, 1));
                           CameraStateChannel peer = (CameraStateChannel)transport;
                           peer.runOnExecutor(new SessionDescriptionTask(true, strippedSdp, peer, callback)::invoke);
                           break handling;
                        }

                        session.fail("unexpected_media_offer");
                        break handling;
                     default:
                        break handling;
                     }

                     // Candidates tagged with a retired id are consumed without error; others are
                     // counted against a limit of 128 per negotiation.
                     if (usedIds.contains(negotiationId)) {
                        session.drainComplete = true;
                        session.scheduleTick(false);
                     } else {
                        int previousAttempts = session.attemptCount;
                        // Example: 120 candidates already counted plus a batch of 10 gives 130,
                        // which exceeds 128 and fails the session even though earlier batches were
                        // accepted.
                        session.attemptCount = (Intrinsics.areEqual(message.kind, "ice") ? com.bumptech.glide.d_2.x(message) : message.candidates).size() + previousAttempts;
                        if (session.remoteReady && Intrinsics.areEqual(negotiationId, session.negotiationId) && session.attemptCount <= 128) {
                           session.sendCandidate(Intrinsics.areEqual(message.kind, "ice") ? com.bumptech.glide.d_2.x(message) : message.candidates, item, 0);
                        } else {
                           session.fail("unexpected_media_candidate");
                        }
                     }
                  } else {
                     session.scheduler.finish(new CloseAction(item, 1));
                     session.release();
                  }
               }
            }

            // Unless held, a tick is scheduled when opened was requested or when candidates are
            // waiting and the local description is ready.
            if (!flags.held && (opened || session.localReady && !session.candidateQueue.isEmpty())) {
               session.scheduleTick(false);
            }

            return Unit.INSTANCE;
         }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // rethrows checked exceptions unchanged
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so a checked throwable passes through without a
      // throws clause; the RuntimeException return type lets callers write throw.
      throw (T) thrown;
   }
}
