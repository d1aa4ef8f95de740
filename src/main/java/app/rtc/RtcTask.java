/*
 * Deferred task whose invoke runs one of two jobs, chosen by the kind set in its constructor: kind
 * 0 writes an encoded media sample to a muxer writer, and kind 1 queues a local ICE candidate on a
 * call session. The owner, data and info fields are loosely typed and cast per kind, so each
 * constructor fixes which casts are valid. The candidate path caps a session at 128 candidates and
 * merges up to eight into the last pending queued task. It asks the session to schedule a tick
 * once it is locally ready.
 */
package app.rtc;

import android.media.MediaCodec;

import app.call2.CallProtocol;
import app.call2.CallV2Session;
import app.call2.PendingTask;
import app.call2.RtcSignal;

import app.camera.MultiRoleHolder;

import callbacks.ValueSupplier;

import checks.Preconditions;

import kotlin.collections.ArrayDeque;
import collections.CollectionUtils;
import collections.EmptyList;

import common.SignalingTag;

import kotlin.Unit;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import muxer.CallInfo;
import muxer.EncoderCodec;
import muxer.EncoderException;
import muxing.SampleInfo;

import text.StringsKt;

import unnamed.MediaCapabilityProvider;

public final class RtcTask implements ValueSupplier {
    /**
     * 0 selects the sample-write path and any other value the candidate path; only the
     * constructors set it.
     */
    public final int kind;
    public final Object owner;
    public final int componentId;
    public final Comparable data;
    public final Object info;

    @Override // callbacks.ValueSupplier
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object value = this.data;
        Object extra = this.info;
        Object source = this.owner;
        switch (kind) {
            case 0:
                MultiRoleHolder multiRoleHolder = (MultiRoleHolder) source;
                ByteBuffer byteBuffer = (ByteBuffer) value;
                MediaCodec.BufferInfo bufferInfo = (MediaCodec.BufferInfo) extra;
                CallInfo callInfo = (CallInfo) multiRoleHolder.primary;
                callInfo.getClass();
                // Writing before the CallInfo reports started fails this state check and throws.
                Preconditions.checkState(callInfo.started);
                try {
                    // Only the key-frame bit (1) and the end-of-stream bit (4) of the MediaCodec
                    // flags are carried into SampleInfo; for example, flags 5 stay 5 and flags 2
                    // become 0.
                    String tag = SignalingTag.TAG;
                    ((EncoderCodec) callInfo.writer).writeSampleData(this.componentId, byteBuffer, new SampleInfo(bufferInfo.presentationTimeUs, bufferInfo.size, ((bufferInfo.flags & 1) == 1 ? 1 : 0) | ((bufferInfo.flags & 4) == 4 ? 4 : 0)));
                } catch (EncoderException e) {
                    // On an EncoderException the error is handed to n and invoke returns null
                    // instead of Unit.
                    io.flutter.view.b_2.n(e);
                    return null;
                }
                break;
            default:
                CallV2Session callV2Session = (CallV2Session) source;
                String candidate = (String) value;
                String mid = (String) extra;
                ArrayDeque queue = callV2Session.candidateQueue;
                // A candidate containing " typ relay" sets the session's iceConnected flag before
                // the limit check.
                if (StringsKt.contains(candidate, " typ relay", false)) {
                    callV2Session.iceConnected = true;
                }
                // Every local candidate increments retryCount, so the 129th fails the session with
                // media_candidate_limit and is not queued.
                int count = callV2Session.retryCount + 1;
                callV2Session.retryCount = count;
                if (count > 128) {
                    callV2Session.fail("media_candidate_limit");
                    break;
                } else {
                    try {
                        String negotiationId = callV2Session.negotiationId;
                        // A missing negotiation id throws IllegalStateException, which the catch
                        // below turns into invalid_local_candidate.
                        if (negotiationId != null) {
                            RtcSignal buildIceCandidate = CallProtocol.buildIceCandidate(negotiationId, candidate, mid, this.componentId);
                            // Peeks at the last queued task without removing it.
                            PendingTask pendingTask = (PendingTask) queue.lastOrNull();
                            List list;
                            // Only an unfinished task with state above zero can be extended; its
                            // stored JSON is parsed back into signals, where a single ice message
                            // becomes a one-element list and any other message yields its
                            // candidates list.
                            if (pendingTask != null && !pendingTask.done && pendingTask.state > 0) {
                                RtcSignal parseSignalMessage = CallProtocol.parseSignalMessage(pendingTask.payloadJson);
                                if (Intrinsics.areEqual(parseSignalMessage.kind, "ice")) {
                                    list = com.bumptech.glide.d_2.x(parseSignalMessage);
                                } else {
                                    list = parseSignalMessage.candidates;
                                }
                            } else {
                                list = EmptyList.INSTANCE;
                            }
                            // Append to the last pending batch while it still belongs to the same negotiation
                            if (pendingTask != null && !list.isEmpty() && list.size() < 8 && Intrinsics.areEqual(((RtcSignal) CollectionUtils.last(list)).negotiationId, buildIceCandidate.negotiationId)) {
                                // Example: a batch of 3 is rebuilt with 4 candidates and state
                                // becomes 4; a batch of 7 grows to 8, and after that the next
                                // candidate starts a new task.
                                byte[] jsonBytes = CallProtocol.batchIceCandidates(CollectionUtils.plus(list, buildIceCandidate)).toJsonBytes();
                                byte[] oldPayload = pendingTask.payloadJson;
                                // The old payload bytes are zeroed before the task's reference is
                                // swapped to the new JSON.
                                Arrays.fill(oldPayload, 0, oldPayload.length, (byte) 0);
                                pendingTask.payloadJson = jsonBytes;
                                pendingTask.state = list.size() + 1;
                            } else {
                                // A new task takes an id from the session's idGenerator and holds
                                // this single candidate's JSON.
                                queue.addLast(new PendingTask((String) callV2Session.idGenerator.invoke(), buildIceCandidate.toJsonBytes(), new MediaCapabilityProvider(25)));
                            }
                            // If localReady is false, the candidate just waits in the queue and no
                            // tick is requested.
                            if (callV2Session.localReady) {
                                callV2Session.scheduleTick(false);
                                break;
                            }
                        } else {
                            throw new IllegalStateException("no negotiation");
                        }
                    } catch (Exception e) {
                        // Any exception from building, parsing or batching fails the session and
                        // stops the handling of this candidate.
                        callV2Session.fail("invalid_local_candidate");
                        break;
                    }
                }
                break;
        }
        return unit;
    }

    /**
     * Kind 0 sample-write task; componentId is the track index passed to writeSampleData.
     */
    public RtcTask(MultiRoleHolder multiRoleHolder, int componentId, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        this.kind = 0;
        this.owner = multiRoleHolder;
        this.componentId = componentId;
        this.data = byteBuffer;
        this.info = bufferInfo;
    }

    /**
     * Kind 1 candidate task; componentId is passed to buildIceCandidate along with the candidate
     * and mid.
     */
    public RtcTask(CallV2Session callV2Session, String candidate, String mid, int componentId) {
        this.kind = 1;
        this.owner = callV2Session;
        this.data = candidate;
        this.info = mid;
        this.componentId = componentId;
    }
}
