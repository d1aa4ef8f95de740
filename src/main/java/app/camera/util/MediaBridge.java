/*
 * Acts on its five untyped slots according to the role the caller built it for. In the upload role
 * it casts first to MediaUploadLease and third to UploadPipeline, posts requests through the
 * pipeline, checks responses against the plan's media id, and pushes each file with one
 * ChunkedUploader run under the pipeline's authorized access. In the component role, first is a
 * map from type to instance sets. The links map is separate from the slots and tracks pairs of
 * surfaces. The flow methods collect a Flow kept in first. Each method casts its slot when called,
 * so a bridge built for one role throws ClassCastException if used in another.
 */
package app.camera.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.transfer.ChunkedUploader;
import app.transfer.MediaUploadLease;
import app.transfer.Payload;
import app.transfer.RetryContinuation;
import app.transfer.UploadPipeline;

/**
 * Holder of several roles over five slots. As the media upload bridge, first is the upload plan,
 * second the stage record, third the upload pipeline that talks to the server, fourth the log
 * monitor and fifth the progress callback; requests go through the pipeline. As a queue writer,
 * first is the preferences, second the key, third the separator and fourth the entries. As a
 * surface link, it keeps each output surface with the input and transforms it is fed from.
 */
public final class MediaBridge {
    /** Each open output surface with its input, both ends' handles and its settings. */
    public final Map<l0.SurfaceNode, Object[]> links = new ConcurrentHashMap<>();

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final boolean firstAttempt;

    public MediaBridge(Object first, Object second, Object third, Object fourth, boolean firstAttempt, Object fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.firstAttempt = firstAttempt;
        this.fifth = fifth;
    }

    public MediaBridge(Object first, Object second, Object third, Object fourth) {
        this(first, second, third, fourth, false, null);
    }

    /**
     * Casts third on every call; this throws ClassCastException unless the bridge was built with
     * an UploadPipeline there.
     */
    private UploadPipeline pipeline() {
        return (UploadPipeline) this.third;
    }

    /** True when the server accepts uploads of this plan without a reserve call first. */
    /** Component container role: first maps each component type to the set of its instances. */
    public final java.util.Set getDependencySet(components.QualifiedType type) {
        // The stored set is returned itself, not a copy. A missing type yields an immutable empty
        // set, never null, so callers can iterate without a check but cannot add to that result.
        java.util.Set set = (java.util.Set) ((Map) first).get(type);
        return set != null ? set : java.util.Collections.emptySet();
    }

    /**
     * firstAttempt is tested first, so when it is false the pipeline is not consulted at all.
     */
    public final boolean canSkipReserve() {
        return this.firstAttempt && pipeline().canSkipReserve();
    }

    /** POSTs body to the media API path and returns the JSON response. */
    public final JSONObject post(String path, JSONObject body) throws Exception {
        // Adds nothing of its own; errors from the pipeline pass straight to the caller.
        return pipeline().post(path, body);
    }

    /** Requires a response that speaks of this plan's media. */
    public final void verify(JSONObject response) throws JSONException {
        MediaUploadLease plan = (MediaUploadLease) this.first;
        // A response without media_id passes; only an id that is present and differs fails. For
        // example, with plan id "m1", {"media_id":"m2"} throws while {} returns normally.
        if (response.has("media_id") && !response.getString("media_id").equals(plan.mediaId)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    /** Uploads one file of the plan ("original" or "thumb") to the target the service gives for it. */
    public final void upload(String name, Payload payload) throws Exception {
        // Reserves a target by posting the media id, file name, byte count and blob id to
        // media/upload before any bytes are sent.
        JSONObject target = post("media/upload", new JSONObject().put("media_id", ((MediaUploadLease) first).mediaId)
                .put("name", name).put("bytes", payload.bytes).put("blob_id", payload.blobId));
        // The target may come nested under "upload" or at the top level of the response; both
        // shapes are accepted.
        putDirect(name, payload, target.optJSONObject("upload") != null ? target.getJSONObject("upload") : target);
    }

    /** Uploads one file in a single PUT to the target the reservation gave; the original reports progress. */
    public final void putDirect(String name, Payload payload, JSONObject target) throws Exception {
        UploadPipeline pipeline = pipeline();
        // The upload runs inside the access's executeAuthorized for its account name, with a
        // CancelOnClose tied to the pipeline's signal. The uploader is given the url from target,
        // payload.bytes, a zero start and a RetryContinuation that holds the file name, this
        // bridge and the payload. A target without "url" throws JSONException before anything is
        // sent.
        pipeline.access.executeAuthorized(pipeline.access.accountName, new UploadPipeline.CancelOnClose(pipeline.signal),
                new ChunkedUploader(new k.SessionHolder(pipeline.record, pipeline.files, pipeline.signal), payload,
                        new java.net.URI(target.getString("url")), null, payload.bytes, 0L,
                        new RetryContinuation(name, this, 0L, payload)));
    }

    /** The finalize request body; extra, when not null, is merged into it. */
    public final JSONObject finalizeRequest(JSONObject extra) throws JSONException {
        MediaUploadLease plan = (MediaUploadLease) this.first;
        // The plan's media id and lease are written first, so a key of the same name in extra
        // overrides them; for example, extra {"lease":"x"} replaces the plan's lease.
        JSONObject request = new JSONObject().put("media_id", plan.mediaId).put("lease", plan.lease);
        if (extra != null) {
            for (java.util.Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                String key = keys.next();
                request.put(key, extra.get(key));
            }
        }
        return request;
    }

    /** Feeds output from input: kept until either end is closed, when the link is dropped. */
    public final void linkSurfaces(l0.SurfaceNode input, l0.SurfaceNode output, v0.SurfaceHandle inputHandle, v0.SurfaceHandle outputHandle, Map.Entry settings) {
        // If either end is already closed, the output's earlier link is removed and no new link is
        // stored.
        if (input.closed || output.closed) {
            links.remove(output);
            return;
        }
        // Keyed by output, so linking a new input to the same output replaces the earlier entry,
        // while one input may feed many outputs. The array holds input, input handle, output
        // handle and settings, in that order.
        links.put(output, new Object[]{input, inputHandle, outputHandle, settings});
    }

    /**
     * Suspend step that collects the flow in first to its end. A resumed continuation (sign bit of
     * its label set) has finished collecting and returns its result.
     */
    public static Object drainFlow(MediaBridge owner, SuspendResumeState continuation) {
        // A set sign bit means the continuation is being resumed: the bit is cleared and the
        // stored result is returned without collecting again. For example, label 0x80000001
        // becomes 1.
        if ((continuation.label & Integer.MIN_VALUE) != 0) {
            continuation.label &= Integer.MAX_VALUE;
            return continuation.result;
        }
        Object outcome = kotlinx.coroutines.flow.FlowKt.collect((kotlinx.coroutines.flow.Flow<?>) owner.first, continuation);
        // If collect suspends, the suspension marker goes back to the caller so the coroutine can
        // pause; a finished collect is reported as Unit, and its own return value is dropped.
        return outcome == suspension.SuspendMarker.COROUTINE_SUSPENDED ? outcome : kotlin.Unit.INSTANCE;
    }

    /** Collects the flow in first to its end (a suspend function for Kotlin callers). */
    public final Object runLoop(kotlin.coroutines.Continuation continuation) {
        // Unlike drainFlow there is no resume check here; collect's result, including the
        // suspension marker, is handed back unchanged.
        return kotlinx.coroutines.flow.FlowKt.collect((kotlinx.coroutines.flow.Flow<?>) first, continuation);
    }
}
