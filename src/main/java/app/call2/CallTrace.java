/*
 * Emits structured timing events for one call to a pluggable emitter function. The constructor
 * hashes a fixed prefix plus the call id with SHA-256 and keeps a short id from the digest. It
 * also fixes a monotonic epoch. begin, event and log all funnel into record. record rejects
 * unknown stages, out-of-range values or clocks, and calls beyond a per-call budget. It assigns
 * sequence numbers under the instance lock and passes an eight-key map to the emitter. A begin
 * event's sequence doubles as its span id, which JournalEntry carries for later phases.
 */
package app.call2;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Set;

import app.async.DispatchFunction;
import base.Pair2;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.MapUtils;
import journal.JournalEntry;
import media.effect.CallContext;
import kotlin.text.Charsets;
import text.StringsKt;
import unnamed.MediaCapabilityProvider;

public final class CallTrace {
    public static final ThreadLocal perThread;
    public static volatile DispatchFunction sink;
    public static final CallContext guard;
    public static final tracing.CallContext Companion = new tracing.CallContext();
    public static final tracing.TraceKey key = new tracing.TraceKey();
    public final String callId;
    /**
     * Last sequence number handed out; read and incremented only under this instance's monitor and
     * never exceeds 2048.
     */
    public int sequence;
    public final UnaryFunction emitter;
    public final ValueSupplier monoClock;
    public static final LinkedHashMap cache;
    /**
     * Monotonic reading at construction; record refuses readings earlier than this or more than
     * 90,000,000 units after it.
     */
    public final long epochBase;
    public static final Set stageNames;
    public final ValueSupplier wallClock;

    static {
        guard = new CallContext(11);
        perThread = new ThreadLocal();
        cache = new LinkedHashMap();
        String[] separators = new String[]{" "};
        // The list is split on single spaces into a set; record returns 0 for any stage not in it.
        stageNames = CollectionUtils.toSet(StringsKt.split("account.queue account.work account.ui_queue account.ui_apply account.receive_apply network.receive network.receipt account.receipt_apply network.publish account.publish_apply native.request native.media native.http native.http_headers_ms native.http_body_ms native.http_server_ms native.failure_cause delivery.self_confirmation native.auth_before native.auth_after journal.queue journal.prepare journal.prepare_response journal.next journal.complete journal.release sdk.initialize sdk.audio_device sdk.factory sdk.peer sdk.audio_setup delivery.defer_receive delivery.yield_response incoming.reuse_ringing incoming.answer_prepared directory.devices directory.credential directory.turn call.admission_ready delivery.bootstrap_ready audio.prepare audio.prepared_reused audio.prepare_ms audio.prepared_age_ms sdk.audio_prewarm rtc.callback_queue rtc.tick_queue rtc.signal_received rtc.signal_durable rtc.ice_batch rtc.restart sdk.network_changed rtc.publication_wait sdk.create_sdp sdk.set_local sdk.local_candidates sdk.set_remote sdk.add_ice sdk.ice_state sdk.gathering_state sdk.dtls_state sdk.selected_pair sdk.selected_local_type sdk.selected_remote_type sdk.selected_protocol sdk.selected_relay_protocol sdk.state sdk.first_tx_audio sdk.first_rx_audio sdk.first_playout sdk.stats_timeout audio.record_started audio.playout_started audio.ready video.capture video.camera_gates video.capture_failed video.first_capture_frame video.control_state video.remote_camera sdk.video_setup callkit.answer callkit.answer_fulfilled callkit.audio_activated callkit.media_connected cost.storage_validation cost.authorization cost.keychain journal.queue_wait sdk.connected incoming.authority incoming.coordinate incoming.delivery incoming.rtc outgoing.authority outgoing.coordinate outgoing.delivery outgoing.rtc rtc.started rtc.signal_prepared rtc.offer_received rtc.offer_applied rtc.sdp_created rtc.sdp_local_applied rtc.connected rtc.reconnecting rtc.connecting", separators));
    }

    public CallTrace(String callId) {
        try {
            MediaCapabilityProvider provider = new MediaCapabilityProvider(29);
            CurrentTimeMillisReference ref = CurrentTimeMillisReference.CURRENT_TIME;
            CallUtilFunctions emitterFunction = new CallUtilFunctions(3);
            callId.getClass();
            this.monoClock = provider;
            this.wallClock = ref;
            this.emitter = emitterFunction;
            // epochBase comes from the same monoClock that record reads, so the allowed window is
            // measured from construction.
            this.epochBase = ((Number) ((MediaCapabilityProvider) this.monoClock).invoke()).longValue();
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            StringBuilder builder = new StringBuilder();
            // Only the derived id is stored in this.callId, so the raw call id passed in never
            // appears in emitted events.
            StringBuilder seed = builder.append("polymorph-call-setup-1:").append(callId);
            Charset charset = Charsets.UTF_8;
            byte[] bytes = seed.toString().getBytes(charset);
            bytes.getClass();
            byte[] digest = sha.digest(bytes);
            digest.getClass();
            // The trace id is derived from the first 8 bytes of the digest.
            CallUtilFunctions byteFormatter = new CallUtilFunctions(4);
            // Each of the first 8 digest bytes is rendered by byteFormatter and concatenated with
            // no separator.
            this.callId = CollectionUtils.joinToString(ArrayUtils.take(8, digest), "", null, null, byteFormatter, 30);
        } catch (Throwable thrown) {
            // Checked exceptions such as the one from MessageDigest.getInstance propagate
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes span 0, but record substitutes the new sequence for begin events; the JournalEntry
     * receives that sequence, or 0 if refused.
     */
    public final JournalEntry begin(int value, String stageName) {
        stageName.getClass();
        return new JournalEntry(this, stageName, record(0, value, stageName, "begin"));
    }

    /**
     * Records a standalone event with span 0; the returned sequence is discarded.
     */
    public final void event(int value, String stageName) {
        stageName.getClass();
        record(0, value, stageName, "event");
    }

    /**
     * Lets callers choose span and phase directly, for example a later phase carrying the span
     * returned by begin.
     */
    public final int log(int span, int value, String stage, String kind) {
        return record(span, value, stage, kind);
    }

    // Returns the sequence number of the emitted event, or 0 when the stage is unknown, the value
    // or clocks are out of range, or the per-call budget of 2048 events is used up.
    public final int record(int span, int value, String stage, String kind) {
        // value must lie in -1..1000000 inclusive: 1000000 is accepted, 1000001 returns 0 without
        // touching the sequence.
        if (stageNames.contains(stage) && -1 <= value && value < 1000001) {
            long monoMicros = ((Number) this.monoClock.invoke()).longValue();
            long unixMillis = ((Number) this.wallClock.invoke()).longValue();
            int nextSequence;
            // Validation and increment share one lock so concurrent callers get distinct,
            // increasing sequences; clocks are read before locking, so sequence order need not
            // match timestamp order.
            synchronized (this) {
                long base = this.epochBase;
                // All bounds must hold and fewer than 2048 events must already exist: at sequence
                // 2047 the next event gets 2048, and every later call returns 0.
                if (monoMicros >= base && monoMicros - base <= 90000000L && monoMicros >= 0L && monoMicros < 9000000000000000L
                        && unixMillis >= 0L && unixMillis < 9000000000000L && this.sequence < 2048) {
                    nextSequence = this.sequence + 1;
                    this.sequence = nextSequence;
                } else {
                    return 0;
                }
            }
            // Emitter failures are swallowed; the sequence number is still consumed and returned.
            try {
                UnaryFunction emitterFunction = this.emitter;
                String id = this.callId;
                Pair2 callPair = new Pair2("call", id);
                Pair2 seqPair = new Pair2("seq", (Object) nextSequence);
                Pair2 monoPair = new Pair2("mono_us", (Object) monoMicros);
                Pair2 unixPair = new Pair2("unix_ms", (Object) unixMillis);
                Pair2 stagePair = new Pair2("stage", stage);
                Pair2 phasePair = new Pair2("phase", kind);
                // A begin event uses its own sequence as span, so later phases can point back to
                // it.
                int spanValue = kind.equals("begin") ? nextSequence : span;
                Pair2 spanPair = new Pair2("span", (Object) spanValue);
                Pair2 valuePair = new Pair2("value", (Object) value);
                // The emitted map always has these eight keys: call, seq, mono_us, unix_ms, stage,
                // phase, span and value.
                Pair2[] pairs = new Pair2[]{callPair, seqPair, monoPair, unixPair, stagePair, phasePair, spanPair, valuePair};
                emitterFunction.invoke(MapUtils.mapOf(pairs));
            } catch (Throwable ignored) {
            }
            return nextSequence;
        }
        return 0;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
