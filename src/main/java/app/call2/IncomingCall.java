/*
 * Holds all mutable state of one call session: the inspected offer, native status, audio
 * connection, video binding, socket and waiting callbacks. Callers flip its flags directly.
 * release tears resources down, while markReleased and the result handler set released, and the
 * handler sets closed when it finishes a call. notifyListeners wakes the waiters queued in
 * pendingCallbacks, with false from release and with true from maybeRenew. toDebugMap reads the
 * whole state into a map for diagnostics, deriving renewal and may_ring from the same flags the
 * result handler consults.
 */
package app.call2;

import app.core.ListenerList;
import app.core.ShareStore;
import app.media.CameraValidator;
import app.media2.MultiHolder;
import app.plugin.PluginHandler;
import basics.Pair2;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.MapUtils;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import lambdas.IndexedLambda;
import unnamed.MediaCapabilityProvider;

/**
 * per-call state for one session; every field is public and mutable, so the flags below are only
 * as consistent as their callers keep them
 */
public final class IncomingCall {
   public final String callId;
   /**
    * Closed by release and by the result handler's mode 0 cleanup; a null socket is skipped by
    * both.
    */
   public final SecureBytes socket;
   /**
    * Its notified flag lets the result handler post the missed-call notice at most once for this
    * session.
    */
   public final ListenerList eventBus;
   public final ShareStore lock;
   /**
    * Waiters queued as UnaryFunction callbacks; notifyListeners drains the list and passes each
    * one the failure flag.
    */
   public final ArrayList pendingCallbacks;
   /**
    * Holds the clock provider in handle and the first connect time in extra, which stays null
    * until setState sees "connected".
    */
   public final MultiHolder connectedAt;
   public final String incomingId;
   public final PluginHandler timeoutTask;
   /**
    * Stopped by release. Its state is what toDebugMap reports as renewal once an offer is known or
    * the session is released.
    */
   public final RetryScheduler renewalState;
   public boolean inspecting;
   public boolean ready;
   /**
    * Both markReleased and the result handler's mode 0 cleanup set this. Once it is true,
    * maybeRenew does nothing and may_ring is false.
    */
   public boolean released;
   /**
    * endRequested and answerRequested make the result handler answer READY without reading the
    * offer, and either one clears may_ring.
    */
   public boolean endRequested;
   public boolean answerRequested;
   /**
    * Its key is removed from the transport registry when mode 0 cleanup finds no callInfo and a
    * lastError starting with "inline:".
    */
   public CallRecord mediaEngine;
   /**
    * Null until an offer is inspected. maybeRenew and may_ring both require it, and without it
    * toDebugMap reports inspection as null.
    */
   public IncomingOffer callInfo;
   /**
    * Native call status; while it is null, may_ring passes the phase check.
    */
   public NativeCallStatus callState;
   public String lastError;
   public String state;
   public boolean ringing;
   public CallAudioController connection;
   public VideoTrackBinder mediaSession;
   public boolean active;
   /**
    * Set by the result handler when it finishes the call, so any later offer result finishes again
    * at once.
    */
   public boolean closed;
   /**
    * Its delegate runs once, guarded by flag, whether release or the result handler reaches it
    * first.
    */
   public CameraValidator closeOnce;
   public Long lastSeenMillis;
   /** when the incoming call's status was last fetched (monotonic ms) */
   public Long lastStatusCheck;
   /**
    * Compared with elapsedRealtime by the result handler. A non-null value also lets that handler
    * post the missed-call notice when there is no connection.
    */
   public Long startTime;
   public CameraStateChannel worker;
   /** the state last passed to setState, handed on to the audio connection with each new phase */
   public String handle;
   public boolean ended;
   /** true while the session renews an answer it already had */
   public boolean renewal;
   /** true once the incoming call was confirmed, so disposition requests wait for no inspection */
   public boolean confirmed;
   /** rings for this call; a wake that takes the call over stops it */
   public final Ringer ringer = new Ringer();
   /** the tag of the wake that brought this call; an inline wake's tag starts with "inline:" */
   public String wakeSource;
   /** true once the wake's session task was posted, so it is posted at most once */
   public boolean started;
   /** whether the offer is for video, and the call and caller it names, set when the call is presented */
   public boolean video;
   public CallTarget target;
   /** the local audio track, while one exists */
   public AudioTrackState audio;

   /**
    * starts in state "idle" with ready set, and each instance gets its own random incomingId, so
    * two sessions for the same callId still differ in incomingId
    */
   public IncomingCall(String callId, SecureBytes socket) {
      this.callId = callId;
      this.socket = socket;
      this.eventBus = new ListenerList();
      this.lock = new ShareStore(17, false);
      this.pendingCallbacks = new ArrayList();
      this.connectedAt = new MultiHolder(new MediaCapabilityProvider(18));
      this.state = "idle";
      String id = UUID.randomUUID().toString();
      this.incomingId = id;
      this.ready = true;
      this.timeoutTask = new PluginHandler(new IndexedLambda(13));
      this.renewalState = new RetryScheduler(new IndexedLambda(14), 2);
   }

   /**
    * plain release without abort, so any bound video media gets dispose() rather than disposeAll()
    */
   public static void releaseSilently(IncomingCall session) {
      session.release(false);
   }

   /**
    * tears the call down in a fixed order: media, waiters, audio connection, renewal, socket,
    * close action. It never sets released; markReleased does that separately. Calling it again
    * repeats the connection end and socket close, but media is only disposed once because the
    * field is cleared.
    */
   public final void release(boolean abort) {
      VideoTrackBinder media = this.mediaSession;
      if (media != null) {
         if (abort) {
            media.release();
         } else {
            media.dispose();
         }
      }

      this.mediaSession = null;
      // waiting callbacks are woken with false before the audio connection is ended
      this.notifyListeners(false);
      CallAudioController connection = this.connection;
      if (connection != null) {
         // USER is the end reason for every release, whether aborted or not.
         connection.dispatchAction(EndReason.USER);
      }

      this.renewalState.stop();
      SecureBytes socket = this.socket;
      if (socket != null) {
         socket.close();
      }

      CameraValidator closeOnce = this.closeOnce;
      if (closeOnce != null) {
         ValueSupplier action = (ValueSupplier)closeOnce.delegate;
         // runs the close action only once
         if (!closeOnce.flag) {
            closeOnce.flag = true;
            action.invoke();
         }
      }

   }

   /**
    * only acts while an inspected offer exists, the session is neither released nor closed, and an
    * audio connection exists whose policy is not ready. With no connection, nothing happens.
    */
   public final void maybeRenew() {
      // Example: with callInfo set, not released, not closed, and connection policy mediaReady
      // false, every waiter gets true. If mediaReady is true, the waiters stay queued.
      if (this.callInfo != null && !this.released && !this.closed) {
         CallAudioController connection = this.connection;
         if (connection != null && !connection.getPolicy().mediaReady) {
            this.notifyListeners(true);
         }
      }

   }

   /**
    * the list is copied and cleared before any callback runs, so each waiter fires at most once.
    * Callbacks added during the loop wait for the next call.
    */
   public final void notifyListeners(boolean failure) {
      ArrayList callbacks = this.pendingCallbacks;
      Iterable snapshot = (Iterable)CollectionUtils.toList(callbacks);
      callbacks.clear();

      for(UnaryFunction callback : (Iterable<UnaryFunction>)snapshot) {
         // If one callback throws, the loop stops. The later waiters have already been removed
         // from the list, so they are not run.
         callback.invoke(failure);
      }

   }

   public final String getCallId() {
      return this.callId;
   }

   public final boolean isInspecting() {
      return this.inspecting;
   }

   public final boolean isReady() {
      return this.ready;
   }

   public final boolean isClosed() {
      return this.closed;
   }

   public final String getIncomingId() {
      return this.incomingId;
   }

   public final ShareStore getLock() {
      return this.lock;
   }

   public final boolean isReleased() {
      return this.released;
   }

   public final void setReady(boolean ready) {
      this.ready = ready;
   }

   public final void markEndRequested() {
      this.endRequested = true;
   }

   /**
    * the connect time is taken from the clock only on the first "connected" state; later ones keep
    * it. While no time is recorded, a null value throws.
    */
   public final void setState(String value) {
      this.state = value;
      // handle always mirrors state after this call.
      this.handle = value;
      MultiHolder holder = this.connectedAt;
      // remembers the moment the call first became connected
      if ((Long)holder.extra == null && value.equals("connected")) {
         // Example: if the provider returns 5000 on the first "connected", extra keeps 5000
         // through every later state change.
         holder.extra = (Long)((MediaCapabilityProvider)holder.handle).invoke();
      }
   }

   public final void markReleased() {
      this.released = true;
   }

   /**
    * "inspection" and "call" are null when their sources are missing. "renewal" reports inspecting
    * or retry_required only while no offer is known and the session is not released. "may_ring"
    * needs an offer that can ring and a native phase that is absent, unreconciled or ringing.
    */
   public final Map toDebugMap() {
      // Example: with no offer, not released and inspecting false, renewal is retry_required and
      // inspection is null. With an offer whose callState phase is "connected", may_ring is false
      // even if the offer can ring. The two permission entries are false whenever connection or
      // its muteGuard is null.
      Map debugMap = MapUtils.mapOf(new Pair2[]{new Pair2("incoming_id", this.incomingId), new Pair2("call_id", this.callId), new Pair2("inspection", (Map)(this.callInfo == null ? null : MapUtils.mapOf(new Pair2[]{new Pair2("call_id", this.callInfo.offer.callId), new Pair2("caller_user_id", this.callInfo.offer.callerUserId), new Pair2("caller_device_id", this.callInfo.offer.callerDeviceId), new Pair2("kind", this.callInfo.offer.kind), new Pair2("phase", this.callInfo.offer.phase), new Pair2("revision", this.callInfo.offer.revision), new Pair2("deadline_unix_seconds", this.callInfo.offer.deadlineUnixSeconds), new Pair2("observed_at_unix_seconds", this.callInfo.offer.observedAtUnixSeconds)}))), new Pair2("call", (Map)(this.callState == null ? null : MapUtils.mapOf(new Pair2[]{new Pair2("call_id", this.callState.callId), new Pair2("phase", this.callState.phase), new Pair2("control_scope", this.callState.revision), new Pair2("control_requested", this.callState.mediaCode), new Pair2("control_applied", this.callState.sessionCode)}))), new Pair2("renewal", this.callInfo == null && !this.released ? (this.inspecting ? "inspecting" : "retry_required") : this.renewalState.state), new Pair2("released", this.released), new Pair2("end_requested", this.endRequested), new Pair2("answer_requested", this.answerRequested), new Pair2("microphone_permission_required", this.connection != null && this.connection.muteGuard != null && this.connection.muteGuard.explained), new Pair2("permission_pending", this.connection != null && this.connection.muteGuard != null && this.connection.muteGuard.pending), new Pair2("may_ring", Boolean.valueOf(!this.released && !this.endRequested && !this.answerRequested && !(this.connection != null && this.connection.muteGuard != null && this.connection.muteGuard.requested) && this.callInfo != null && OfferPayload.canRing(this.callInfo.offer) && (this.callState == null || CollectionUtils.contains(ArrayUtils.setOf(new String[]{"unreconciled", "ringing"}), this.callState.phase))))});
      return debugMap;
   }
}
