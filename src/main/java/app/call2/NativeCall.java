/*
 * Owns one native call-engine handle, created from the dispatcher and kept until close, and turns
 * JSON queries into native requests whose reply bytes are returned raw or parsed into results. A
 * single-permit semaphore serializes use of the handle: request, close and runExclusive take it,
 * while requestRaw and media do not, so work inside runExclusive must use those two. Each native
 * call temporarily points the dispatcher's nativeCallSink at the current trace and opens a trace
 * entry numbered by operation name. Parsers such as inspectIncoming and media accept only replies
 * of the exact expected shape and size.
 */
package app.call2;

import io.polymorph.polymorph.callsv2.CallV2Jni;

import app.core.ShareStore;
import app.call.ActionRunner;
import callbacks.BinaryFunction;
import callbacks.ValueSupplier;
import collections.ArrayUtils;
import collections.Lists;
import app.cloud.upload.CallConfig;
import config.Installation;
import journal.JournalEntry;
import preconditions.Require;
import kotlin.jvm.internal.Intrinsics;
import sequences.OnceSequence;
import sequences.Sequences;
import kotlin.text.Charsets;
import media.effect.CallContext;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Semaphore;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeCall implements AutoCloseable {
    public final CallV2Dispatcher context;
    public final boolean isPersistent;
    public final Semaphore callLock;
    /**
     * Native handle: positive while open and set to 0 by close; every native call checks it first.
     */
    public long handle;
    /** The keys reservations seal with: the Android keystore vault, random key ids and randomness. */
    public final storage.CallStorageKeys callKeys = new storage.CallStorageKeys(new keystore.KeyStoreHolder(), (ValueSupplier) java.util.UUID::randomUUID, new java.security.SecureRandom());

    public NativeCall(CallV2Dispatcher context, boolean isPersistent) {
        try {
            this.context = context;
            this.isPersistent = isPersistent;
            this.callLock = new Semaphore(1);
            // The native library must report interface version 1; any other version fails
            // construction with code 5.
            if (CallV2Jni.version() != 1) {
                throw new CallException(5, 0);
            }
            long created = CallV2Jni.create(context, isPersistent);
            this.handle = created;
            // create returns a positive handle or a negated error code, e.g. -7 becomes
            // CallException(7, 0); zero is rejected as well.
            if (created <= 0L) {
                throw new CallException((int) (-created), 0);
            }
        } catch (Throwable e) {
            // The checked CallException is rethrown unchanged through sneakyThrow, since the
            // constructor declares no exceptions.
            throw sneakyThrow(e);
        }
    }

    public final byte[] request(JSONObject query) throws CallException {
        Semaphore semaphore = this.callLock;
        // tryAcquire never waits: a concurrent request, or one made from inside runExclusive,
        // finds the single permit taken and fails with code 3.
        if (!semaphore.tryAcquire()) {
            throw new CallException(3, 0);
        }
        try {
            return requestRaw(query);
        } finally {
            semaphore.release();
        }
    }

    /** request under the names the call tasks use. */
    public final byte[] send(JSONObject query) throws CallException {
        return request(query);
    }

    public final byte[] exchange(JSONObject query) throws CallException {
        return request(query);
    }

    public final byte[] requestRaw(JSONObject query) throws CallException {
        // A closed call (handle 0) fails with code 2 before anything is sent.
        if (this.handle == 0L) {
            throw new CallException(2, 0);
        }
        // Replies are read into a fixed 65536-byte buffer; res is the number of bytes written, and
        // only those are returned.
        byte[] response = new byte[65536];
        CallTrace callTrace = CallContext.current();
        JournalEntry start;
        if (callTrace != null) {
            String op = query.optString("op");
            // The trace id is the operation's position in this list plus one, e.g. call_status
            // gives 1 and acquire_incoming_answer 13, while an unknown or missing op gives 0.
            start = callTrace.begin(Lists.of(new String[]{"call_status", "pump_call_delivery", "reconcile_call", "queue_answer", "answer_call", "renew_call_lease", "inspect_incoming", "acquire_call", "create_call", "open_registered", "verify_call_registration", "registration_status", "acquire_incoming_answer"}).indexOf(op) + 1, "native.request");
        } else {
            start = null;
        }
        int res;
        try {
            CallV2Dispatcher context = this.context;
            CallTrace previousSink = context.nativeCallSink;
            // Points the dispatcher's sink at the current trace for the length of the native call;
            // the finally restores the previous sink and clears pendingResponse even if the call
            // throws, so later calls never see stale values.
            context.nativeCallSink = CallContext.current();
            try {
                res = CallV2Jni.request(this.handle, query.toString().getBytes(Charsets.UTF_8), response);
            } finally {
                context.nativeCallSink = previousSink;
                context.pendingResponse = null;
            }
        } finally {
            if (start != null) {
                start.end(0);
            }
        }
        if (res < 0) {
            // A negative result is a negated error code, e.g. -4 becomes code 4, paired with the
            // native failure cause.
            throw new CallException(-res, CallV2Jni.lastFailureCause());
        }
        return Arrays.copyOf(response, res);
    }

    @Override
    public final void close() throws CallException {
        Semaphore semaphore = this.callLock;
        // close takes the same permit, so it cannot run during a request and fails with code 3
        // instead of waiting.
        if (!semaphore.tryAcquire()) {
            throw new CallException(3, 0);
        }
        try {
            long k = this.handle;
            // Closing twice is harmless because a zero handle is skipped; a nonzero close result
            // throws and leaves the handle set, so close can be tried again.
            if (k != 0L) {
                int res = CallV2Jni.close(k);
                if (res != 0) {
                    throw new CallException(res, 0);
                }
                this.handle = 0L;
            }
        } finally {
            semaphore.release();
        }
    }

    public final Object runExclusive(of.a_2 block) {
        try {
            Semaphore semaphore = this.callLock;
            if (!semaphore.tryAcquire()) {
                throw new CallException(3, 0);
            }
            try {
                // The block runs with the permit held, so request or close inside it would find
                // the permit taken and fail with code 3; its exceptions propagate unchanged.
                return block.invoke();
            } finally {
                semaphore.release();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final Object execute(of.a_2 block) {
        return runExclusive(block);
    }

    public final OfferPayload inspectIncoming(String callId) throws JSONException, CallException {
        // The requested id must be a canonical version 4 UUID before anything is sent.
        ApiV2Contract.checkUuidV4Canonical(callId);
        JSONObject query = new JSONObject().put("op", "inspect_incoming").put("call_id", callId);
        byte[] bytes = request(query);
        int length = bytes.length;
        // Only replies of 1 to 4096 bytes are parsed; an empty or longer reply is rejected.
        if (1 <= length && length < 4097) {
            JSONObject jSONObject = new JSONObject(new String(bytes, Charsets.UTF_8));
            ArrayList<String> keys = new ArrayList<>(9);
            keys.add("call_id");
            keys.add("caller_user_id");
            keys.add("caller_device_id");
            keys.add("kind");
            keys.add("phase");
            keys.add("revision");
            keys.add("deadline_unix_seconds");
            keys.add("observed_at_unix_seconds");
            // missed is the only optional key in the exact key list.
            if (jSONObject.has("missed")) {
                keys.add("missed");
            }
            ApiV2Contract.requireExactKeys(jSONObject, keys.toArray(new String[keys.size()]));
            String responseCallId = ApiV2Contract.getUuidField("call_id", jSONObject);
            ApiV2Contract.checkUuidV4Canonical(responseCallId);
            String kind = (String) jSONObject.get("kind");
            String phase = (String) jSONObject.get("phase");
            long revision = ApiV2Contract.getTimestampField("revision", jSONObject);
            long deadline = ApiV2Contract.getTimestampField("deadline_unix_seconds", jSONObject);
            long observedAt = ApiV2Contract.getTimestampField("observed_at_unix_seconds", jSONObject);
            // Example: phase ringing with revision 1 passes, but connecting with revision 1 fails
            // because other phases need revision 2 or more; both timestamps must be at least 0 and
            // below 253402300800.
            if (ArrayUtils.toSet(new String[]{"audio", "video"}).contains(kind)
                    && ArrayUtils.toSet(new String[]{"ringing", "connecting", "answered_elsewhere", "ended"}).contains(phase)
                    && revision > 0L && (phase.equals("ringing") || revision >= 2L)
                    && 0L <= deadline && deadline < 253402300800L && 0L <= observedAt && observedAt < 253402300800L) {
                boolean missed = jSONObject.has("missed") ? (Boolean) jSONObject.get("missed") : false;
                // missed may be true only for an ended call, and the reply must describe the same
                // call id that was asked for.
                if (!missed || phase.equals("ended")) {
                    OfferPayload res = new OfferPayload(responseCallId, ApiV2Contract.getUuidField("caller_user_id", jSONObject), ApiV2Contract.getUuidField("caller_device_id", jSONObject), kind, phase, revision, deadline, observedAt, missed);
                    if (responseCallId.equals(callId)) {
                        return res;
                    }
                }
            }
        }
        // Every rejected reply ends at this requirement failure.
        Require.fail("Failed requirement.");
        return null;
    }

    public final SavedAccount load(CallConfig config) throws JSONException {
        JSONObject query = new JSONObject().put("op", "load").put("config", config.toJson());
        // The ActionRunner runs under the permit with an empty payload; the caller receives the
        // SavedAccount and should close it, as pause and save do.
        return (SavedAccount) runExclusive(new ActionRunner(this, new byte[0], query, 18));
    }

    public final Object media(JSONObject query, byte[] payload, BinaryFunction handler)
            throws CharacterCodingException, JSONException, CallException {
        // Payloads above 65536 bytes are refused before any buffer is allocated.
        if (payload.length > 65536) {
            Require.fail("Failed requirement.");
            return null;
        }
        if (this.handle == 0L) {
            throw new CallException(2, 0);
        }
        ByteBuffer src = ByteBuffer.allocateDirect(payload.length);
        // Sized for the largest reply the checks below accept: a 4-byte length, up to 4096 header
        // bytes and up to 65536 body bytes, 4 + 4096 + 65536 = 69636.
        ByteBuffer dst = ByteBuffer.allocateDirect(69636);
        byte[] body = null;
        try {
            // flip sets the limit to the payload length and the position to 0, so the buffer spans
            // exactly the payload.
            src.put(payload).flip();
            List kinds = Lists.of(new String[]{"begin", "prepare", "next", "complete", "prepare_response"});
            JSONObject action = query.optJSONObject("action");
            // The trace id is the action kind's position plus one, e.g. begin gives 1 and
            // prepare_response 5; a missing action or kind gives 0.
            int kindIndex = kinds.indexOf(action != null ? action.optString("kind") : null) + 1;
            CallTrace metrics = CallContext.current();
            JournalEntry callTrace;
            if (metrics != null) {
                callTrace = metrics.begin(kindIndex, "native.media");
            } else {
                callTrace = null;
            }
            int length;
            try {
                CallV2Dispatcher context = this.context;
                CallTrace nativeCallSink = context.nativeCallSink;
                context.nativeCallSink = CallContext.current();
                try {
                    length = CallV2Jni.media(this.handle, query.toString().getBytes(Charsets.UTF_8), src, dst);
                } finally {
                    context.nativeCallSink = nativeCallSink;
                    context.pendingResponse = null;
                }
            } finally {
                if (callTrace != null) {
                    callTrace.end(0);
                }
            }
            if (length < 0) {
                throw new CallException(-length, CallV2Jni.lastFailureCause());
            }
            // At least 6 bytes are needed: the 4-byte length plus the smallest allowed 2-byte
            // header.
            if (6 > length || length > dst.capacity()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // Response layout: 4-byte header length, JSON header, then the binary body.
            int headerLength = dst.getInt();
            // Example: length 110 with headerLength 40 leaves 106 bytes after the prefix, so the
            // body is 66 bytes.
            if (2 <= headerLength && headerLength < 4097) {
                length -= 4;
                if (headerLength <= length) {
                    int bodyLength = length - headerLength;
                    if (bodyLength <= 65536) {
                        byte[] header = new byte[headerLength];
                        dst.get(header);
                        body = new byte[bodyLength];
                        dst.get(body);
                        // The UTF-8 decoder reports malformed header bytes with a
                        // CharacterCodingException; the handler must copy any body bytes it keeps,
                        // because the finally block zeroes the array after it returns.
                        return handler.invoke(new JSONObject(Charsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(header)).toString()), body);
                    }
                }
            }
            throw new IllegalArgumentException("Failed requirement.");
        } finally {
            // Wipe everything that held call media.
            if (body != null) {
                Arrays.fill(body, (byte) 0);
            }
            // clear resets position and limit to the whole buffer, so each loop zeroes every byte
            // of it, whatever the native call wrote.
            src.clear();
            while (src.hasRemaining()) {
                src.put((byte) 0);
            }
            dst.clear();
            while (dst.hasRemaining()) {
                dst.put((byte) 0);
            }
        }
    }

    /** Sends an encoded frame (a media request's JSON in UTF-8) with payload; onReply gets the reply header. */
    public final Object send(byte[] frame, byte[] payload, callbacks.UnaryFunction onReply)
            throws CharacterCodingException, JSONException, CallException {
        return media(new JSONObject(new String(frame, java.nio.charset.StandardCharsets.UTF_8)), payload,
                (header, body) -> onReply.invoke(header));
    }

    public final void openRegistered(CallAccountAuthority authority, ShareStore client) {
        runExclusive(new CallTask(0, authority, client, this, "open_registered", true));
    }

    public final void pause(CallConfig config, String operationId, String expectedRevision) throws JSONException {
        // A missing expected revision is sent as JSON null rather than left out.
        JSONObject query = new JSONObject().put("op", "pause").put("config", config.toJson()).put("operation_id", operationId)
                .put("expected_revision", expectedRevision == null ? JSONObject.NULL : expectedRevision);
        SavedAccount account = (SavedAccount) runExclusive(new ActionRunner(this, new byte[0], query, 18));
        try {
            // The returned account must carry the operation id; closeFinally closes it on both the
            // mismatch path and the success path, so its secret copy is cleared either way.
            if (!account.accountId.equals(operationId)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                kotlin.jdk7.AutoCloseableKt.closeFinally(account, e);
            }
        }
        kotlin.jdk7.AutoCloseableKt.closeFinally(account, null);
    }

    public final void save(CallConfig config, String operationId, String expectedRevision, byte[] payload) throws JSONException {
        JSONObject query = new JSONObject().put("op", "save").put("config", config.toJson()).put("operation_id", operationId)
                .put("expected_revision", expectedRevision == null ? JSONObject.NULL : expectedRevision);
        // Unlike pause, the caller's payload goes to the ActionRunner; the id check and closing
        // are the same.
        SavedAccount account = (SavedAccount) runExclusive(new ActionRunner(this, payload, query, 18));
        try {
            if (!account.accountId.equals(operationId)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                kotlin.jdk7.AutoCloseableKt.closeFinally(account, e);
            }
        }
        kotlin.jdk7.AutoCloseableKt.closeFinally(account, null);
    }

    public static final boolean sameContent(ShareStore client, JSONObject jSONObject) throws JSONException {
        JSONObject expected = ApiV2Contract.installationJson((Installation) client.holder);
        Set keys = Sequences.toSet(Sequences.fromIterator(jSONObject.keys()));
        // Key sets must match exactly before any value is compared, e.g. one extra key in
        // jSONObject returns false.
        if (keys.equals(Sequences.toSet(Sequences.fromIterator(expected.keys())))) {
            Iterator iterator = ((OnceSequence) Sequences.fromIterator(expected.keys())).iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (!Intrinsics.areEqual(jSONObject.opt(key), expected.get(key))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static DeliveryResult pumpCallDelivery(NativeCall call, boolean deferReceive, boolean yieldAfterBootstrap, int mask) {
        try {
            // Bits of mask select the defaults for the optional flags.
            if ((mask & 2) != 0) {
                yieldAfterBootstrap = false;
            }
            boolean prioritizeInitialResponse = (mask & 4) == 0;
            if (deferReceive) {
                CallTrace trace = CallContext.current();
                if (trace != null) {
                    trace.record(0, 0, "delivery.defer_receive", "event");
                }
            }
            JSONObject query = new JSONObject().put("op", "pump_call_delivery").put("defer_receive", deferReceive)
                    .put("yield_after_bootstrap", yieldAfterBootstrap).put("prioritize_initial_response", prioritizeInitialResponse).put("split_receive", true);
            // Goes through request, so it fails with code 3 if the permit is held, including when
            // called from inside runExclusive.
            DeliveryResult result = ApiV2Contract.parseDeliveryResult(call.request(query));
            if (result.status.equals("deferred")) {
                CallTrace trace = CallContext.current();
                if (trace != null) {
                    trace.record(0, 0, "delivery.bootstrap_ready", "event");
                }
            }
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the same throwable is thrown as it is and
        // checked exceptions pass through undeclared.
        throw (T) thrown;
    }
}
