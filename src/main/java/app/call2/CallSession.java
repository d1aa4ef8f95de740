package app.call2;

import app.core.DelegateHolder;
import callinfo.CallInfo;
import coroutines.RetryPolicy;
import java.util.Map;
import app.plugin.PluginHandler;
import tokens.CallToken;

/**
 * Mutable per-call state. This class synchronizes none of its fields.
 */
public final class CallSession {
    public final String callId;
    public boolean closed;
    public final boolean outgoing;
    public boolean reconnecting;
    public final ForegroundCallScope store;
    /** The same scope as store, under the name the scope tasks read it by. */
    public final ForegroundCallScope controller;
    public boolean started;
    /**
     * Stays 0 until setStartTime is called.
     */
    public long startTime;
    public final DelegateHolder lock;
    public boolean hungUp;
    public final RetryScheduler queue;
    public final PluginHandler scope;
    public final Map metadata;
    public final Object payload;
    public CallInfo timeout;
    public IncomingCall remoteState;
    public OutgoingCall negotiation;
    public CallToken peerConnection;
    public boolean audioEnabled;
    public boolean active;
    /** The engine that owns the call's answer steps; answers from any other engine are ignored. */
    public IncomingCall token;
    public boolean finished;
    public boolean cancelled;
    public boolean closing;
    public boolean stopped;
    public boolean disposed;
    /** True when the call lives on the main thread, so it is finished inline there. */
    public boolean onMainThread;
    /** Account operations apply only while this matches the generation they started on. */
    public long generation;
    public boolean accountReady;
    public boolean addSourceType;
    public boolean videoRequested;
    public app.camera.LazyProvider cameraProvider;
    public LocalCallState session;
    public final CallTimeline clock = new CallTimeline();
    public final CallTimeline uiState = this.clock;
    /** A start result still pending, whether its detach was accepted, and a stale mark that bumps revision. */
    public boolean awaitingResult;
    public boolean accepted;
    public boolean stale;
    /** Bumped when the call is finished or marked stale. */
    public long revision;
    /** The caller photo and icon loads whose images may still be shown. */
    public PhotoRequest photoRequest;
    public IconRequest iconRequest;
    /** The platform object showing this call and the call it shows, while one is bound. */
    public app.session.SessionBinding binding;
    /** True while the session is being detached; it is then released without being closed again. */
    public boolean detaching;
    /** True once a call wake ended the calls this session was running. */
    public boolean handedOff;

    /**
     * lock, queue and scope are created per session. Other mutable fields start null, false or 0
     * until set.
     */
    public CallSession(String str, Map map, Object obj, ForegroundCallScope foregroundCallScope, boolean z) {
        this.callId = str;
        this.metadata = map;
        this.payload = obj;
        this.store = foregroundCallScope;
        this.controller = foregroundCallScope;
        this.outgoing = z;
        this.lock = new DelegateHolder(14, false);
        this.queue = new RetryScheduler(new RetryPolicy(11), 6);
        this.scope = new PluginHandler(new RetryPolicy(12));
    }

    public final IncomingCall getRemoteState() {
        return this.remoteState;
    }

    public final OutgoingCall getNegotiation() {
        return this.negotiation;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final ForegroundCallScope getStore() {
        return this.store;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void resetStarted() {
        this.started = false;
    }

    public final void markHungUp() {
        this.hungUp = true;
    }

    public final void setNegotiation(OutgoingCall callSession3) {
        this.negotiation = callSession3;
    }

    public final void disableAudio() {
        this.audioEnabled = false;
    }

    public final void setStartTime(long j) {
        this.startTime = j;
    }

    public final void deactivate() {
        this.active = false;
    }

    /**
     * Shorthand for a session with outgoing set to false.
     */
    public CallSession(String str, Map map, Object obj, ForegroundCallScope foregroundCallScope) {
        this(str, map, obj, foregroundCallScope, false);
    }
}
