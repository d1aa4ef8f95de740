/*
 * Bundles many small callbacks into one object whose behaviour is picked by tag, with target and
 * payload holding the two captured values that each callback casts to the types it expects. The
 * callbacks cover codec ranking, a database query that attaches event metadata, playback and track
 * metrics reporting, push token updates, container factories, a credential save failure, a WebRTC
 * stats hand-off and a camera snapshot request. Methods c, f, h, k, l and m switch on tag, while
 * the others ignore it and always cast the same way. The object holds no mutable state of its own,
 * and a tag, target and payload that do not match the callback the caller invokes fail with
 * ClassCastException.
 */
package app.cache;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.os.Trace;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import app.call2.CallRegistry;
import app.call2.CallTrace;
import app.call2.CameraStateChannel;
import app.call2.DispatchTask;
import app.call2.ScreenShareTask;
import app.call2.TaskRunnable;

import app.transfer.LatchedResult;
import app.transfer.PushNotifier;

import app.task.b1_2;
import app.task.t1_2;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;

import f0.e2_2;
import f0.f2_2;
import f0.x1;

import i4.q0_2;
import i4.r0_2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import l0.k1_2;
import l0.l1_2;

import m3.e1_2;
import m3.f1_2;
import m3.t0;
import m3.z0_2;

import app.core.h1_2;

import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;

/**
 * Shared callback object; {@code tag} selects which behaviour a callback runs,
 * {@code target} and {@code payload} hold the captured values.
 */
public final class MultiTaskHandler implements p1.j_2, b6.v_2, p3.l_2, k1_2, p3.g, n9.b_2, m9.c_2, xa.d_2, xa.c_2,
        xa.a_2, yb.c_2, je.p_2, RTCStatsCollectorCallback, e2_2, p3.m_2, q0.a_2 {
    /**
     * Selects the branch in the methods that switch on it; the values matched or set here are 0,
     * 2, 3, 4, 5, 8, 14, 16, 21 and 26, and any value a switch does not name runs that switch's
     * default branch.
     */
    public final int tag;
    /**
     * First captured value, typed as Object so each callback casts it to what it needs, for
     * example an Executor, a storage object, a Context or a metrics listener.
     */
    public final Object target;
    /**
     * Second captured value, also cast per callback; the constructors take their arguments in
     * different orders, so which argument ends up here depends on the constructor used.
     */
    public final Object payload;

    /**
     * Fixes tag to 26, which no switch names, so this object reaches the default branch of l,
     * where block runs on executor. Casting block to pf.j_2 here means a block of the wrong type
     * fails at construction rather than when l runs.
     */
    public MultiTaskHandler(Executor executor, of.a_2 block) {
        tag = 26;
        this.target = executor;
        payload = (pf.j_2) block;
    }

    /**
     * Scores a codec for the MIME type in payload: 0 when b6.m0.h accepts info for that type and
     * config, otherwise Integer.MAX_VALUE. Accepted codecs therefore always get the smallest
     * possible score and rejected ones the largest, with nothing in between.
     */
    @Override
    public int a(MediaCodecInfo info) {
        String mimeType = (String) payload;
        m3.ColorSettings config = (m3.ColorSettings) this.target;
        // getClass() acts as a null check, so a null config throws NullPointerException before the
        // codec test runs.
        config.getClass();
        if (b6.m0.h(info, mimeType, config)) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Forwards to the listener's p with the dispatcher's a and b fields and the load data held in
     * payload; the listener must be an r0_2 or the cast fails.
     */
    @Override
    public void accept(Object listener) {
        q0_2 dispatcher = (q0_2) this.target;
        i4.g0_2 loadData = (i4.g0_2) payload;
        ((r0_2) listener).p(dispatcher.a, dispatcher.b, loadData);
    }

    /**
     * Runs against an open database: loads up to config.b events for the transport context, tops
     * the list up from the same context at each other priority until the limit is reached, then
     * reads the metadata rows of all loaded events and rebuilds each event with its metadata
     * attached. Example: with a limit of 10 and 7 events found at the context's own priority, the
     * next priority can add at most 3. A null priority makes the whole call return null instead of
     * a list.
     */
    @Override
    public Object apply_2(Object input) {
        m9.e_2 store = (m9.e_2) this.target;
        f9.i transportContext = (f9.i) payload;
        SQLiteDatabase database = (SQLiteDatabase) input;
        m9.a_2 config = store.q;
        // The first query uses the context's own priority, so those events fill the list before
        // any other priority gets a share.
        ArrayList list = store.f(database, transportContext, config.b);
        for (c9.d_2 priority : c9.d_2.values()) {
            // Skips the context's own priority, which the first query already covered.
            if (priority != transportContext.c) {
                // Recomputed for each priority because every query can add rows; once the list
                // holds config.b events the loop stops without querying the remaining priorities.
                int remaining = config.b - list.size();
                if (remaining <= 0) {
                    break;
                }
                // The new context copies fields a and b from the original and only swaps in the
                // other priority, so the extra queries differ from the first in priority alone.
                android.support.v4.media.session.v_2 contextBuilder = f9.i.a();
                contextBuilder.K(transportContext.a);
                if (priority == null) {
                    ob.b_2.l("Null priority");
                    return null;
                }
                contextBuilder.q_3 = priority;
                contextBuilder.p = transportContext.b;
                list.addAll(store.f(database, contextBuilder.k(), remaining));
            }
        }
        HashMap map = new HashMap<>();
        // Builds the selection from the loaded event ids, comma separated; ids 4, 9 and 12 give
        // event_id IN (4,9,12). Ids are appended as numbers, so no quoting is involved.
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int i = 0; i < list.size(); i++) {
            builder.append(((m9.b_2) list.get(i)).a);
            if (i < list.size() - 1) {
                builder.append(',');
            }
        }
        StringBuilder selection = builder.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(),
                null, null, null, null);
        // The cursor is closed in finally, so an exception while reading rows still releases it.
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Groups metadata by event id; each id maps to a set of name and value pairs,
                // created on the first row seen for that id.
                Set set = (Set) map.get(eventId);
                if (set == null) {
                    set = new HashSet<>();
                    map.put(eventId, set);
                }
                set.add(new m9.d_2(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        // Rewrites entries in place through the iterator's set, keeping list order; events with no
        // metadata rows are left exactly as loaded.
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            m9.b_2 event = (m9.b_2) iterator.next();
            long id = event.a;
            if (!map.containsKey(id)) {
                continue;
            }
            // A builder taken from the stored event receives each metadata pair through c, and g()
            // produces the updated event that replaces the old entry with the same id and context.
            a0.a_2 eventBuilder = event.c.c();
            for (m9.d_2 metadata : (Set<m9.d_2>) map.get(id)) {
                eventBuilder.c(metadata.a, metadata.b);
            }
            f9.i context = event.b;
            f9.h_2 updated = eventBuilder.g();
            iterator.set(new m9.b_2(id, context, updated));
        }
        return list;
    }

    /**
     * Chooses YUV input when the request's c.a() holds and the transformation info's d flag is
     * set, otherwise DEFAULT, then calls x0.i.d and x0.i.c on the renderer's a and c. The
     * renderer's k(m) runs only when the format actually changes, so repeat calls with the same
     * format do no more than those two checks.
     */
    @Override
    public void b(f0.l_2 transformationInfo) {
        v0.e_2 processor = (v0.e_2) this.target;
        x0.f_2 inputFormat;
        if (((f2_2) payload).c.a() && transformationInfo.d) {
            inputFormat = x0.f_2.YUV;
        } else {
            inputFormat = x0.f_2.DEFAULT;
        }
        v0.f_2 renderer = processor.n;
        x0.i.d(renderer.a, true);
        x0.i.c(renderer.c);
        if (renderer.l != inputFormat) {
            renderer.l = inputFormat;
            renderer.k(renderer.m);
        }
    }

    /**
     * Tag 2 completes a latched transform result; any other tag records a pending format selection
     * on the metrics listener.
     */
    @Override
    public void c(Object listener) {
        switch (tag) {
            case 2:
                {
                    t1_2 transformer = (t1_2) this.target;
                    LatchedResult result = (LatchedResult) listener;
                    // Both getClass calls only null-check transformer.u, which is not otherwise
                    // used here.
                    app.task.m_2 transformerState = transformer.u;
                    transformerState.getClass();
                    // index picks the status map: 0 and 1 give compressed, 2 gives mirrored, and
                    // any other value gives a three-entry map with status stripped, container mp4
                    // and backend media3. Each branch sets the result before counting the latch
                    // down, so a thread returning from await on that latch sees the value.
                    int mode = result.index;
                    transformerState.getClass();
                    switch (mode) {
                        case 0:
                            {
                                AtomicReference value = result.result;
                                Map map = Collections.singletonMap("status", "compressed");
                                map.getClass();
                                value.set(map);
                                result.latch.countDown();
                                break;
                            }
                        case 1:
                            {
                                AtomicReference value = result.result;
                                Map map = Collections.singletonMap("status", "compressed");
                                map.getClass();
                                value.set(map);
                                result.latch.countDown();
                                break;
                            }
                        case 2:
                            {
                                AtomicReference value = result.result;
                                Map map = Collections.singletonMap("status", "mirrored");
                                map.getClass();
                                value.set(map);
                                result.latch.countDown();
                                break;
                            }
                        default:
                            result.result.set(ye.v_2.P(new xe.e_2("status", "stripped"), new xe.e_2("container", "mp4"),
                                    new xe.e_2("backend", "media3")));
                            result.latch.countDown();
                            break;
                    }
                    return;
                }
            default:
                {
                    // Nothing is recorded for an event time without a period id. Otherwise the
                    // session id comes from the session manager for the event's timeline and
                    // period, and the pending record bundles format, selection reason and that
                    // session id.
                    v3.a_2 eventTime = (v3.a_2) this.target;
                    i4.g0_2 loadData = (i4.g0_2) payload;
                    v3.i metrics = (v3.i) listener;
                    metrics.getClass();
                    i4.k0_2 periodId = eventTime.d;
                    if (periodId != null) {
                        m3.r_2 format = loadData.c;
                        format.getClass();
                        int selectionReason = loadData.d;
                        v3.f_2 sessionManager = metrics.c;
                        z0_2 timeline = eventTime.b;
                        periodId.getClass();
                        String sessionId = sessionManager.c(timeline, periodId);
                        a0.d_2 pending = new a0.d_2(format, selectionReason, sessionId);
                        // Track type routes the record: 0 and 2 set p, 1 sets q, 3 sets r, and any
                        // other value drops it. These are the fields g later reports and clears,
                        // so a newer selection of the same type replaces an unreported older one.
                        int trackType = loadData.b;
                        if (trackType != 0) {
                            if (trackType == 1) {
                                metrics.q = pending;
                                return;
                            }
                            if (trackType != 2) {
                                if (trackType != 3) {
                                    return;
                                }
                                metrics.r = pending;
                                return;
                            }
                        }
                        metrics.p = pending;
                    }
                    return;
                }
        }
    }

    /**
     * Passes key.a() and parameters.a() to the factory's a and returns its result; a
     * GeneralSecurityException from that call propagates unchanged.
     */
    public Object decryptWithKey(eb.g key) throws GeneralSecurityException {
        nb.a0_2 factory = (nb.a0_2) this.target;
        nb.b0_2 parameters = (nb.b0_2) payload;
        return factory.a(key.a(), parameters.a());
    }

    /**
     * Removes the entry for key from requests.b while holding the lock on requests, then returns
     * the task unchanged so the chain continues with the same result. Any other code that
     * synchronizes on requests is ordered with this removal.
     */
    @Override
    public Object e(xa.m_2 task) {
        pc.g requests = (pc.g) this.target;
        String key = (String) payload;
        synchronized (requests) {
            ((n1.e_2) requests.b).remove(key);
            return task;
        }
    }

    /**
     * Tag 8 deletes the given events by id; any other tag records a count per key through the
     * store's g with i9.c_2.INVALID_PAYLOD. Both branches return null.
     */
    @Override
    public Object f() {
        switch (tag) {
            case 8:
                {
                    l9.i uploader = (l9.i) this.target;
                    Iterable events = (Iterable) payload;
                    m9.e_2 store = uploader.c;
                    store.getClass();
                    // An empty iterable skips the statement entirely, so a DELETE is only built
                    // when there is at least one id.
                    if (events.iterator().hasNext()) {
                        String sql = "DELETE FROM events WHERE _id in ".concat(m9.e_2.k(events));
                        store.a().compileStatement(sql).execute();
                    }
                    return null;
                }
            default:
                {
                    l9.i uploader = (l9.i) this.target;
                    for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) payload).entrySet()) {
                        m9.e_2 store = uploader.i;
                        // Values must be boxed Integer and are widened to long for g; a value of
                        // another type throws ClassCastException.
                        long count = ((Integer) entry.getValue()).intValue();
                        String key = (String) entry.getKey();
                        store.g(count, i9.c_2.INVALID_PAYLOD, key);
                    }
                    return null;
                }
        }
    }

    /**
     * Handles one batch of player events: resolves the event time of each flagged key, updates
     * sessions per key, then reports DRM type, errors, track format changes, network type and
     * playback state to the listener. Most reports are emitted only when a value differs from the
     * one last stored on the listener.
     */
    @Override
    public void g(Object output, m3.p_2 events) {
        v3.d_2 collector = (v3.d_2) this.target;
        t0 player = (t0) payload;
        v3.i listener = (v3.i) output;
        SparseArray eventTimes = collector.r;
        // Copies the event times of only the keys present in this batch; a key without a stored
        // event time fails at getClass with NullPointerException.
        SparseArray array = new SparseArray<>(events.a.size());
        for (int index = 0; index < events.a.size(); index++) {
            SparseBooleanArray flags = events.a;
            u1.d_2.n(index, flags.size());
            int keyAt = flags.keyAt(index);
            v3.a_2 eventTime = (v3.a_2) eventTimes.get(keyAt);
            eventTime.getClass();
            array.append(keyAt, eventTime);
        }
        listener.getClass();
        if (events.a.size() != 0) {
            int index = 0;
            while (true) {
                int size = events.a.size();
                // automatic is reset to 1 on every pass; only the key 11 branch clears it, when
                // the listener's l is non-zero.
                int automatic = 1;
                if (index >= size) {
                    break;
                }
                SparseBooleanArray flags = events.a;
                u1.d_2.n(index, flags.size());
                int keyAt = flags.keyAt(index);
                v3.a_2 eventTime = (v3.a_2) array.get(keyAt);
                eventTime.getClass();
                v3.f_2 sessionManager = listener.c;
                // Key 0 stores the new timeline and removes each session for which b returns false
                // on the old and new timelines or a returns true for this event time. A removed
                // session whose id equals f is passed to a, removed sessions with e set are
                // reported to d.d, and d(eventTime) runs once afterwards.
                if (keyAt == 0) {
                    synchronized (sessionManager) {
                        sessionManager.d.getClass();
                        z0_2 previousTimeline = sessionManager.e;
                        sessionManager.e = eventTime.b;
                        Iterator iterator = sessionManager.c.values().iterator();
                        while (iterator.hasNext()) {
                            v3.e_2 session = (v3.e_2) iterator.next();
                            if (session.b(previousTimeline, sessionManager.e) && !session.a(eventTime)) {
                                continue;
                            }
                            iterator.remove();
                            if (session.a.equals(sessionManager.f)) {
                                sessionManager.a(session);
                            }
                            if (session.e) {
                                sessionManager.d.d(eventTime, session.a);
                            }
                        }
                        sessionManager.d(eventTime);
                    }
                } else if (keyAt == 11) {
                    int reason = listener.l;
                    synchronized (sessionManager) {
                        sessionManager.d.getClass();
                        if (reason != 0) {
                            automatic = 0;
                        }
                        Iterator iterator = sessionManager.c.values().iterator();
                        while (iterator.hasNext()) {
                            v3.e_2 session = (v3.e_2) iterator.next();
                            if (session.a(eventTime)) {
                                iterator.remove();
                                boolean equals = session.a.equals(sessionManager.f);
                                if (equals) {
                                    sessionManager.a(session);
                                }
                                if (session.e) {
                                    if (automatic != 0 && equals) {
                                        boolean sessionState = session.f;
                                    }
                                    sessionManager.d.d(eventTime, session.a);
                                }
                            }
                        }
                        sessionManager.d(eventTime);
                    }
                } else {
                    // Every other key goes to the session manager's e with the event time.
                    sessionManager.e(eventTime);
                }
                index++;
            }
            // One clock reading serves every report below, so all time-since-created values from
            // this batch use the same instant.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Key 0 also calls the listener's c with the event's timeline and period, but only
            // while listener.k is set.
            if (events.a.get(0)) {
                v3.a_2 eventTime = (v3.a_2) array.get(0);
                eventTime.getClass();
                if (listener.k != null) {
                    listener.c(eventTime.b, eventTime.d);
                }
            }
            // With key 2 and a metrics builder present, scans the track groups in order and takes
            // the first DRM init data found on a track whose flag in e is set; the labelled break
            // leaves both loops at that point.
            if (events.a.get(2) && listener.k != null) {
                u3.z_2 exoPlayer = (u3.z_2) player;
                exoPlayer.M();
                za.a_2 groups = exoPlayer.f0.i.d.a.listIterator(0);
                m3.n_2 drmInitData;
                search: while (true) {
                    if (!groups.hasNext()) {
                        drmInitData = null;
                        break;
                    }
                    e1_2 group = (e1_2) groups.next();
                    for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
                        if (group.e[trackIndex]) {
                            drmInitData = group.b.d[trackIndex].r;
                            if (drmInitData != null) {
                                break search;
                            }
                        }
                    }
                }
                if (drmInitData != null) {
                    PlaybackMetrics.Builder metricsBuilder = (PlaybackMetrics.Builder) listener.k;
                    // Walks the scheme entries up to q and checks each UUID against m3.f_2.d, e
                    // and c; the first match gives 3, 2 or 6. If no entry matches, drmType ends as
                    // 1.
                    int schemeIndex = 0;
                    while (true) {
                        int drmType;
                        if (schemeIndex < drmInitData.q) {
                            UUID uuid = drmInitData.n[schemeIndex].o;
                            if (uuid.equals(m3.f_2.d)) {
                                drmType = 3;
                            } else if (uuid.equals(m3.f_2.e)) {
                                drmType = 2;
                            } else {
                                if (!uuid.equals(m3.f_2.c)) {
                                    schemeIndex++;
                                    continue;
                                }
                                drmType = 6;
                            }
                        } else {
                            drmType = 1;
                        }
                        v3.g.q(metricsBuilder, drmType);
                        break;
                    }
                }
            }
            // Key 1011 increments the counter A once per batch in which it appears.
            if (events.a.get(1011)) {
                listener.A++;
            }
            // state is set to 13 on every path of the error handling; it keeps that value only
            // when the later state logic assigns nothing, which happens when v is false and x is
            // true.
            m3.o0_2 error = listener.o;
            int state;
            if (error == null) {
                state = 13;
            } else {
                // Picks a code and sub-code pair: error code 1001 maps to 20, and otherwise the
                // type of the cause decides. Renderer details from u3.k_2 (p equal to 1, and t)
                // only matter for causes that are not IOException.
                int errorCode = error.n;
                Context context = listener.a;
                // manifestError is 1 when w is 4, which selects 10 instead of 11 for r3.u_2 or
                // m3.n0_2 causes.
                int manifestError = listener.w == 4 ? 1 : 0;
                d2.h_2 errorInfo;
                if (errorCode != 1001) {
                    int formatSupport;
                    int rendererError;
                    if (error instanceof u3.k_2) {
                        u3.k_2 playbackException = (u3.k_2) error;
                        if (playbackException.p == 1) {
                            rendererError = 1;
                        } else {
                            rendererError = 0;
                        }
                        formatSupport = playbackException.t;
                    } else {
                        formatSupport = 0;
                        rendererError = 0;
                    }
                    // getClass() throws when the error has no cause, so every error reaching this
                    // branch must carry one.
                    Throwable cause = error.getCause();
                    cause.getClass();
                    // For IOException causes: r3.v_2 gives 5 with its p as sub-code; r3.u_2 or
                    // m3.n0_2 give 10 or 11; r3.t_2 or r3.a0_2 depend on p3.r_2; any other cause
                    // checks error code 1002, then z3.c_2, then r3.q_2 wrapping
                    // FileNotFoundException, and falls back to 9.
                    if (cause instanceof IOException) {
                        if (cause instanceof r3.v_2) {
                            int responseCode = ((r3.v_2) cause).p;
                            errorInfo = new d2.h_2(5, responseCode);
                            state = 13;
                        } else if (!(cause instanceof r3.u_2) && !(cause instanceof m3.n0_2)) {
                            boolean isHttpException = cause instanceof r3.t_2;
                            if (!isHttpException && !(cause instanceof r3.a0_2)) {
                                if (errorCode == 1002) {
                                    errorInfo = new d2.h_2(21, 0);
                                    state = 13;
                                } else if (cause instanceof z3.c_2) {
                                    Throwable innerCause = cause.getCause();
                                    innerCause.getClass();
                                    // The diagnostic info is converted by p3.f0_2.y, and p3.f0_2.x
                                    // of that value picks 24, 28, 25 or 26, with 27 for anything
                                    // else; the converted diagnostic is kept as sub-code. Example:
                                    // if x yields 6003, the pair is 28 and the diagnostic.
                                    if (innerCause instanceof MediaDrm.MediaDrmStateException) {
                                        int diagnosticCode = p3.f0_2.y(
                                                ((MediaDrm.MediaDrmStateException) innerCause).getDiagnosticInfo());
                                        int drmErrorCode;
                                        switch (p3.f0_2.x(diagnosticCode)) {
                                            case 6002:
                                                drmErrorCode = 24;
                                                break;
                                            case 6003:
                                                drmErrorCode = 28;
                                                break;
                                            case 6004:
                                                drmErrorCode = 25;
                                                break;
                                            case 6005:
                                                drmErrorCode = 26;
                                                break;
                                            default:
                                                drmErrorCode = 27;
                                                break;
                                        }
                                        errorInfo = new d2.h_2(drmErrorCode, diagnosticCode);
                                    } else if (innerCause instanceof MediaDrmResetException) {
                                        errorInfo = new d2.h_2(27, 0);
                                    } else if (innerCause instanceof NotProvisionedException) {
                                        errorInfo = new d2.h_2(24, 0);
                                    } else if (innerCause instanceof DeniedByServerException) {
                                        errorInfo = new d2.h_2(29, 0);
                                    } else if (innerCause instanceof z3.j_2) {
                                        errorInfo = new d2.h_2(23, 0);
                                    } else if (innerCause instanceof z3.a_2) {
                                        errorInfo = new d2.h_2(28, 0);
                                    } else {
                                        errorInfo = new d2.h_2(30, 0);
                                    }
                                    state = 13;
                                } else if (cause instanceof r3.q_2 && cause.getCause() instanceof FileNotFoundException) {
                                    Throwable innerCause = cause.getCause();
                                    innerCause.getClass();
                                    Throwable rootCause = innerCause.getCause();
                                    // An EACCES errno two causes below the r3.q_2 gives 32; any
                                    // other cause under the FileNotFoundException gives 31.
                                    if (rootCause instanceof ErrnoException
                                            && ((ErrnoException) rootCause).errno == OsConstants.EACCES) {
                                        errorInfo = new d2.h_2(32, 0);
                                    } else {
                                        errorInfo = new d2.h_2(31, 0);
                                    }
                                    state = 13;
                                } else {
                                    errorInfo = new d2.h_2(9, 0);
                                    state = 13;
                                }
                            } else if (p3.r_2.a(context).b() != 1) {
                                Throwable innerCause = cause.getCause();
                                if (innerCause instanceof UnknownHostException) {
                                    errorInfo = new d2.h_2(6, 0);
                                    state = 13;
                                } else if (innerCause instanceof SocketTimeoutException) {
                                    errorInfo = new d2.h_2(7, 0);
                                    state = 13;
                                } else if (isHttpException && ((r3.t_2) cause).o == 1) {
                                    errorInfo = new d2.h_2(4, 0);
                                    state = 13;
                                } else {
                                    errorInfo = new d2.h_2(8, 0);
                                    state = 13;
                                }
                            } else {
                                errorInfo = new d2.h_2(3, 0);
                                state = 13;
                            }
                        } else {
                            errorInfo = new d2.h_2(manifestError != 0 ? 10 : 11, 0);
                            state = 13;
                        }
                    } else {
                        // drmErrorCode starts at 24 so that the 6002 case below, which assigns
                        // nothing, keeps 24.
                        int drmErrorCode = 24;
                        // With a renderer error, format support 0 or 1 gives 35, 3 gives 15 and 2
                        // gives 23. Without one, or with any other support value, the type of the
                        // cause chooses among 13, 14, 17, 18, the crypto mapping and 22.
                        if (rendererError != 0 && (formatSupport == 0 || formatSupport == 1)) {
                            errorInfo = new d2.h_2(35, 0);
                            state = 13;
                        } else if (rendererError != 0 && formatSupport == 3) {
                            errorInfo = new d2.h_2(15, 0);
                            state = 13;
                        } else if (rendererError == 0 || formatSupport != 2) {
                            if (cause instanceof d4.n_2) {
                                int diagnosticCode = p3.f0_2.y(((d4.n_2) cause).q);
                                state = 13;
                                errorInfo = new d2.h_2(13, diagnosticCode);
                            } else {
                                state = 13;
                                if (cause instanceof d4.l_2) {
                                    int detail = ((d4.l_2) cause).n;
                                    errorInfo = new d2.h_2(14, detail);
                                } else if (cause instanceof OutOfMemoryError) {
                                    errorInfo = new d2.h_2(14, 0);
                                } else if (cause instanceof w3.p_2) {
                                    errorInfo = new d2.h_2(17, 0);
                                } else if (cause instanceof w3.q_2) {
                                    int detail = ((w3.q_2) cause).n;
                                    errorInfo = new d2.h_2(18, detail);
                                } else if (cause instanceof MediaCodec.CryptoException) {
                                    // Crypto exceptions reuse the mapping of the DRM state path,
                                    // keeping the raw error code as sub-code.
                                    int cryptoErrorCode = ((MediaCodec.CryptoException) cause).getErrorCode();
                                    switch (p3.f0_2.x(cryptoErrorCode)) {
                                        case 6002:
                                            break;
                                        case 6003:
                                            drmErrorCode = 28;
                                            break;
                                        case 6004:
                                            drmErrorCode = 25;
                                            break;
                                        case 6005:
                                            drmErrorCode = 26;
                                            break;
                                        default:
                                            drmErrorCode = 27;
                                            break;
                                    }
                                    errorInfo = new d2.h_2(drmErrorCode, cryptoErrorCode);
                                } else {
                                    errorInfo = new d2.h_2(22, 0);
                                }
                            }
                        } else {
                            errorInfo = new d2.h_2(23, 0);
                            state = 13;
                        }
                    }
                } else {
                    errorInfo = new d2.h_2(20, 0);
                    state = 13;
                }
                // The error event carries the time since listener.e and is dispatched on
                // listener.b; clearing o afterwards means the same error is not reported again in
                // the next batch, and B is set as it is for a state event.
                PlaybackErrorEvent event = v3.h_2.l().setTimeSinceCreatedMillis(elapsedRealtime - listener.e)
                        .setErrorCode(errorInfo.a).setSubErrorCode(errorInfo.b).setException(error).build();
                listener.b.execute(new DispatchTask(listener, 15, event));
                listener.B = true;
                listener.o = null;
            }
            // On key 2, when any of track types 2, 1 or 3 is present, each type missing from the
            // tracks has its stored format (s, t or u) cleared and reported as null through e with
            // 1, 0 or 2. Inside each branch the stored format is non-null, so the reason passed is
            // 0.
            if (events.a.get(2)) {
                u3.z_2 exoPlayer = (u3.z_2) player;
                exoPlayer.M();
                f1_2 tracks = exoPlayer.f0.i.d;
                boolean hasVideo = tracks.a(2);
                boolean hasAudio = tracks.a(1);
                boolean hasText = tracks.a(3);
                if (hasVideo || hasAudio || hasText) {
                    if (!hasVideo && !Objects.equals(listener.s, null)) {
                        int reason = listener.s == null ? 1 : 0;
                        listener.s = null;
                        listener.e(1, elapsedRealtime, null, reason);
                    }
                    if (!hasAudio && !Objects.equals(listener.t, null)) {
                        int reason = listener.t == null ? 1 : 0;
                        listener.t = null;
                        listener.e(0, elapsedRealtime, null, reason);
                    }
                    if (!hasText && !Objects.equals(listener.u, null)) {
                        int reason = listener.u == null ? 1 : 0;
                        listener.u = null;
                        listener.e(2, elapsedRealtime, null, reason);
                    }
                }
            }
            // Pending selections recorded by c are reported only when listener.a accepts them. A
            // format differing from the stored one replaces it and is reported; the reason is 1
            // when nothing was stored before and the selection reason is 0, else the selection
            // reason. Example: a first format with selection reason 0 is reported with reason 1.
            if (listener.a(listener.p)) {
                a0.d_2 pendingVideo = listener.p;
                m3.r_2 format = (m3.r_2) pendingVideo.o_2;
                // A pending format whose v is -1 is neither reported nor cleared, so it stays
                // pending for a later batch.
                if (format.v != -1) {
                    int selectionReason = pendingVideo.p;
                    if (!Objects.equals(listener.s, format)) {
                        int reason = listener.s == null && selectionReason == 0 ? 1 : selectionReason;
                        listener.s = format;
                        listener.e(1, elapsedRealtime, format, reason);
                    }
                    listener.p = null;
                }
            }
            if (listener.a(listener.q)) {
                a0.d_2 pendingAudio = listener.q;
                m3.r_2 format = (m3.r_2) pendingAudio.o_2;
                int selectionReason = pendingAudio.p;
                if (!Objects.equals(listener.t, format)) {
                    int reason = listener.t == null && selectionReason == 0 ? 1 : selectionReason;
                    listener.t = format;
                    listener.e(0, elapsedRealtime, format, reason);
                }
                listener.q = null;
            }
            if (listener.a(listener.r)) {
                a0.d_2 pendingText = listener.r;
                m3.r_2 format = (m3.r_2) pendingText.o_2;
                int selectionReason = pendingText.p;
                if (!Objects.equals(listener.u, format)) {
                    int reason = listener.u == null && selectionReason == 0 ? 1 : selectionReason;
                    listener.u = format;
                    listener.e(2, elapsedRealtime, format, reason);
                }
                listener.r = null;
            }
            // Maps the value of p3.r_2.a(...).b() onto the network type sent in a NetworkEvent; 6,
            // 8 and any other unlisted value fall to 1. Only a change from the stored n is
            // reported.
            int networkType;
            switch (p3.r_2.a(listener.a).b()) {
                case 0:
                    networkType = 0;
                    break;
                case 1:
                    networkType = 9;
                    break;
                case 2:
                    networkType = 2;
                    break;
                case 3:
                    networkType = 4;
                    break;
                case 4:
                    networkType = 5;
                    break;
                case 5:
                    networkType = 6;
                    break;
                case 7:
                    networkType = 3;
                    break;
                case 9:
                    networkType = 8;
                    break;
                case 10:
                    networkType = 7;
                    break;
                default:
                    networkType = 1;
                    break;
            }
            if (networkType != listener.n) {
                listener.n = networkType;
                NetworkEvent event = v3.h_2.k().setNetworkType(networkType)
                        .setTimeSinceCreatedMillis(elapsedRealtime - listener.e).build();
                listener.b.execute(new DispatchTask(listener, 14, event));
            }
            u3.z_2 exoPlayer = (u3.z_2) player;
            // v survives only while q() returns 2; any other value clears it before the state is
            // derived.
            if (exoPlayer.q() != 2) {
                listener.v = false;
            }
            exoPlayer.M();
            // x is cleared when f0.f is null and set when key 10 is in the batch; otherwise it
            // keeps its value from earlier batches.
            if (exoPlayer.f0.f == null) {
                listener.x = false;
            } else if (events.a.get(10)) {
                listener.x = true;
            }
            // Derives the state: v gives 5. Without v and without x, q() 4 gives 11; 2 gives 2
            // when m is 0, 2 or 12, else 7, 10 or 6 depending on p() and f0.n; 3 gives 4, 9 or 3
            // the same way; 1 gives 12 unless m is 0; other values keep m. Example: q() 2, m 3,
            // p() true and f0.n 0 gives 6.
            int playbackState = exoPlayer.q();
            if (listener.v) {
                state = 5;
            } else if (!listener.x) {
                if (playbackState == 4) {
                    state = 11;
                } else {
                    state = 12;
                    if (playbackState == 2) {
                        int currentState = listener.m;
                        if (currentState != 0 && currentState != 2 && currentState != 12) {
                            if (!exoPlayer.p()) {
                                state = 7;
                            } else {
                                exoPlayer.M();
                                if (exoPlayer.f0.n != 0) {
                                    state = 10;
                                } else {
                                    state = 6;
                                }
                            }
                        } else {
                            state = 2;
                        }
                    } else if (playbackState == 3) {
                        if (!exoPlayer.p()) {
                            state = 4;
                        } else {
                            exoPlayer.M();
                            if (exoPlayer.f0.n != 0) {
                                state = 9;
                            } else {
                                state = 3;
                            }
                        }
                    } else if (playbackState != 1 || listener.m == 0) {
                        state = listener.m;
                    }
                }
            }
            // A state event is emitted only when the derived state differs from m; m is updated
            // first so the event carries the new value.
            if (listener.m != state) {
                listener.m = state;
                listener.B = true;
                PlaybackStateEvent event = v3.h_2.m().setState(listener.m)
                        .setTimeSinceCreatedMillis(elapsedRealtime - listener.e).build();
                listener.b.execute(new DispatchTask(listener, 17, event));
            }
            // Key 1028 passes the session whose id is f to a, then removes every session and
            // reports those with e set to d when d is non-null; this is the last step of the batch
            // on both paths.
            if (events.a.get(1028)) {
                v3.f_2 sessionManager = listener.c;
                v3.a_2 eventTime = (v3.a_2) array.get(1028);
                eventTime.getClass();
                synchronized (sessionManager) {
                    String currentSessionId = sessionManager.f;
                    if (currentSessionId != null) {
                        v3.e_2 session = (v3.e_2) sessionManager.c.get(currentSessionId);
                        session.getClass();
                        sessionManager.a(session);
                    }
                    Iterator iterator = sessionManager.c.values().iterator();
                    while (iterator.hasNext()) {
                        v3.e_2 session = (v3.e_2) iterator.next();
                        iterator.remove();
                        if (session.e) {
                            v3.i sessionListener = sessionManager.d;
                            if (sessionListener != null) {
                                sessionListener.d(eventTime, session.a);
                            }
                        }
                    }
                }
                return;
            }
            return;
        }
    }

    /**
     * Both tags forward to payload's h; tag 4 passes target cast to x1 and any other tag target
     * cast to g7.c_2. The incoming value is not used.
     */
    @Override
    public void h(l1_2 value) {
        switch (tag) {
            case 4:
                {
                    x1 state = (x1) this.target;
                    ((k1_2) payload).h(state);
                    return;
                }
            default:
                {
                    g7.c_2 state = (g7.c_2) this.target;
                    ((k1_2) payload).h(state);
                    return;
                }
        }
    }

    /**
     * Clears state.a before forwarding the event to receiver.f, so the flag already reads false
     * while f runs.
     */
    public void deliver(oe.l_2 event) {
        oe.n_2 state = (oe.n_2) this.target;
        h1_2 receiver = (h1_2) payload;
        state.a = false;
        receiver.f(event);
    }

    /**
     * Tag 14 passes payload as an Intent to the messaging service's a. Other tags finish a token
     * request: on success the token, or an empty string when it is null, goes to updateFcmToken
     * with an empty message; on failure the token from getFcmToken goes with the exception message
     * or a fixed fallback. Either way result receives the status from buildPushStatus.
     */
    @Override
    public void k(xa.m_2 task) {
        int mode = tag;
        Object second = payload;
        Object first = this.target;
        switch (mode) {
            case 14:
                ((FirebaseMessagingService) first).a((Intent) second);
                return;
            default:
                {
                    Context context = (Context) first;
                    ie.k_2 result = (ie.k_2) second;
                    PushNotifier notifier = PushNotifier.INSTANCE;
                    task.getClass();
                    if (task.j()) {
                        String token = (String) task.h();
                        PushNotifier.updateFcmToken(context, token == null ? "" : token, "");
                    } else {
                        String token = PushNotifier.getFcmToken(context);
                        Throwable exception = task.g();
                        String message;
                        // The fallback text covers both a missing exception and an exception with
                        // a null message.
                        if (exception == null || (message = exception.getMessage()) == null) {
                            message = "FCM token request failed";
                        }
                        PushNotifier.updateFcmToken(context, token, message);
                    }
                    result.success(PushNotifier.buildPushStatus(context));
                    return;
                }
        }
    }

    /**
     * Each branch starts asynchronous work tied to completer and returns a label: tag 0 returns
     * payload, 3 returns audioEncodingFuture, 5 a string holding the request's hash code, 21 Init
     * GlRenderer, and any other tag kotlin.Unit.
     */
    @Override
    public Object l(p1.i completer) {
        switch (tag) {
            case 0:
                {
                    yf.l1_2 scope = (yf.q_2) this.target;
                    String name = (String) payload;
                    // The completer goes to scope.k inside an hc.j_2 together with the scope;
                    // payload only serves as the returned label.
                    scope.k(new hc.j_2(completer, 4, scope));
                    return name;
                }
            case 3:
                {
                    c1.l0_2 recorder = (c1.l0_2) this.target;
                    c1.g recording = (c1.g) payload;
                    c1.y_2 encoderCallback = new c1.y_2(recorder, 0, completer);
                    f1.d_2 audioSource = recorder.F;
                    p0.h_2 executor = recorder.d;
                    g7.c_2 sourceCallback = new g7.c_2(recorder, encoderCallback, false);
                    audioSource.a.execute(new b1_2(audioSource, executor, sourceCallback, 4));
                    recorder.I.i(new g7.n_2(2, recorder, completer, encoderCallback, recording, false), executor);
                    return "audioEncodingFuture";
                }
            case 5:
                {
                    f2_2 request = (f2_2) this.target;
                    ((AtomicReference) payload).set(completer);
                    return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")";
                }
            case 21:
                {
                    v0.e_2 processor = (v0.e_2) this.target;
                    f0.g0_2 config = (f0.g0_2) payload;
                    Map map = Collections.EMPTY_MAP;
                    processor.b(new TaskRunnable(processor, config, completer), new c1.z_2(15));
                    return "Init GlRenderer";
                }
            default:
                {
                    Executor executor = (Executor) this.target;
                    pf.j_2 block = (pf.j_2) payload;
                    // A new flag is created per call and shared by the listener registered on the
                    // completer, which runs on the direct executor, and by the TaskRunnable
                    // submitted to executor.
                    AtomicBoolean cancelled = new AtomicBoolean(false);
                    completer.a(new x6.n_2(cancelled, 1), rpc.DirectExecutor.INSTANCE);
                    executor.execute(new TaskRunnable(cancelled, completer, (callbacks.ValueSupplier) block));
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    /**
     * Tag 16 builds an rc.a_2 of the name in payload and a value read from the container's Context
     * according to extractor.n; any other tag runs component.f.m inside a trace section named by
     * payload.
     */
    @Override
    public Object m(b0.n_2 container) {
        switch (tag) {
            case 16:
                {
                    String name = (String) payload;
                    v3.b_2 extractor = (v3.b_2) this.target;
                    Context context = (Context) container.b(Context.class);
                    String value;
                    // n 26 and 27 give the target and minimum SDK as text, 28 a device type word,
                    // and any other value the installer package name passed through
                    // FirebaseCommonRegistrar.a; each case yields an empty string when the data is
                    // missing.
                    switch (extractor.n) {
                        case 26:
                            {
                                ApplicationInfo applicationInfo = context.getApplicationInfo();
                                if (applicationInfo != null) {
                                    value = String.valueOf(applicationInfo.targetSdkVersion);
                                    break;
                                }
                                value = "";
                                break;
                            }
                        case 27:
                            {
                                ApplicationInfo applicationInfo = context.getApplicationInfo();
                                if (applicationInfo != null) {
                                    value = String.valueOf(applicationInfo.minSdkVersion);
                                    break;
                                }
                                value = "";
                                break;
                            }
                        case 28:
                            if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                                value = "tv";
                                break;
                            }
                            if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                                value = "watch";
                                break;
                            }
                            if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                                value = "auto";
                                break;
                            }
                            // The embedded feature is checked only on API 26 and later, and only
                            // after tv, watch and auto have failed, so a device with several
                            // features reports the first in that order.
                            if (Build.VERSION.SDK_INT >= 26
                                    && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                                value = "embedded";
                                break;
                            }
                            value = "";
                            break;
                        default:
                            {
                                String installerPackageName = context.getPackageManager()
                                        .getInstallerPackageName(context.getPackageName());
                                if (installerPackageName != null) {
                                    value = FirebaseCommonRegistrar.a(installerPackageName);
                                    break;
                                }
                                value = "";
                                break;
                            }
                    }
                    return new rc.a_2(name, value);
                }
            default:
                {
                    String traceName = (String) payload;
                    yb.a_2 component = (yb.a_2) this.target;
                    try {
                        // endSection in finally pairs with beginSection even when m throws,
                        // keeping the trace sections of this thread balanced.
                        Trace.beginSection(traceName);
                        return component.f.m(container);
                    } finally {
                        Trace.endSection();
                    }
                }
        }
    }

    /**
     * Maps a save failure to an exception: an x9.d_2 whose status code is in n2.b_2.b gives the
     * interrupted kind, built as i2.d_2 with 1, and anything else the unknown kind, built as
     * i2.d_2 with 4. The message always embeds the original exception message.
     */
    @Override
    public void o(Exception e) {
        o2.c_2 controller = (o2.c_2) this.target;
        CancellationSignal cancellationSignal = (CancellationSignal) payload;
        String type;
        if (e instanceof x9.d_2 && n2.b_2.b.contains(((x9.d_2) e).n.n)) {
            type = "CREATE_INTERRUPTED";
        } else {
            type = "CREATE_UNKNOWN";
        }
        String message = "During save password, found password failure response from one tap " + e.getMessage();
        i2.e_2 exception = type.equals("CREATE_CANCELED") ? new i2.c_2(message)
                : type.equals("CREATE_INTERRUPTED") ? new i2.d_2(message, 1) : new i2.d_2(message, 4);
        CredentialProviderPlayServicesImpl.Companion.getClass();
        // When m2.d_2.a returns true for the signal, the method returns without delivering the
        // exception.
        if (m2.d_2.a(cancellationSignal)) {
            return;
        }
        Executor executor = controller.f;
        // A missing executor is reported through Intrinsics.throwUninitializedPropertyAccessException and then fails with NullPointerException.
        if (executor == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("executor");
            throw null;
        }
        // The exception is delivered on the controller's executor f rather than on the calling
        // thread.
        executor.execute(new o2.a_2(controller, exception, 1));
    }

    @Override
    public void onMethodCall(je.o call, je.q_2 result) {
        // Delegates with target cast to Context and payload passed as is; result must be an ie.k_2
        // or the cast fails.
        CallRegistry.handleMethodCall((Context) target, payload, call, (ie.k_2) result);
    }

    @Override
    public void onStatsDelivered(RTCStatsReport report) {
        CameraStateChannel channel = (CameraStateChannel) this.target;
        CallTrace trace = (CallTrace) payload;
        // Wraps the report, channel and trace in a ScreenShareTask with selector 3 and hands it to
        // channel.runOnExecutor instead of handling the report inline.
        channel.runOnExecutor(new ScreenShareTask(report, channel, trace, 3));
    }

    /**
     * Argument order differs from the general constructor: key goes to payload and target to
     * target, with tag last, which fits callbacks that read a String from payload.
     */
    public MultiTaskHandler(String key, Object target, int tag) {
        this.tag = tag;
        payload = key;
        this.target = target;
    }

    /**
     * General form; tag, target and payload are stored exactly as given.
     */
    public MultiTaskHandler(Object target, int tag, Object payload) {
        this.tag = tag;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes tag 21, the branch of l that starts renderer initialization with config through a
     * TaskRunnable.
     */
    public MultiTaskHandler(v0.e_2 processor, f0.g0_2 config) {
        tag = 21;
        Map map = Collections.EMPTY_MAP;
        this.target = processor;
        payload = config;
    }

    /**
     * Reads quality (default 100) and rotation (default 0) from the options of the first capture
     * config, then asks the surface processor for a snapshot and returns a future for it. An empty
     * list throws IndexOutOfBoundsException at get(0).
     */
    @Override
    public db.v_2 apply(Object input) {
        l0.b_2 request = (l0.b_2) this.target;
        ArrayList captureConfigs = (ArrayList) payload;
        yd.p_2 holder = (yd.p_2) request.d;
        Integer qualityValue = (Integer) ((l0.q0_2) captureConfigs.get(0)).b.h(l0.q0_2.g, 100);
        Objects.requireNonNull(qualityValue);
        int quality = qualityValue;
        Integer rotationValue = (Integer) ((l0.q0_2) captureConfigs.get(0)).b.h(l0.q0_2.f, 0);
        Objects.requireNonNull(rotationValue);
        int rotation = rotationValue;
        u6.i processorRef = ((z0.d_2) holder.a).v;
        // The snapshot path needs the processor reference v on the z0.d_2 held by request.d;
        // without it the method falls through to the failed result below.
        if (processorRef != null) {
            v0.e_2 processor = (v0.e_2) processorRef.o_2;
            // The completer is wired by hand, c, b and a set before submission, so the future
            // exists even if submission throws; such an exception fails the future instead of
            // escaping apply.
            p1.i completer = new p1.i();
            completer.c = new p1.o();
            p1.l_2 future = new p1.l_2(completer);
            completer.b = future;
            completer.a = SnapshotResolver.class;
            try {
                v0.a_2 snapshotRequest = new v0.a_2(quality, rotation, completer);
                processor.b(new DispatchTask(processor, 8, snapshotRequest), new u3.a0_2(completer, 7));
                // The label in a is replaced only after processor.b returns without throwing.
                completer.a = "DefaultSurfaceProcessor#snapshot";
            } catch (Exception e) {
                future.b(e);
            }
            return q0.g.e(future);
        }
        // Returned as an already failed result when no processor reference is available, so
        // callers see the error through the future rather than as a thrown exception.
        Exception error = new Exception("Failed to take picture: pipeline is not ready.");
        return new q0.i(error, 1);
    }
}
