package app.camera.util;

import org.json.JSONException;
import org.json.JSONObject;

import app.transfer.MediaUploadLease;
import app.transfer.Payload;
import app.transfer.UploadPipeline;

/**
 * Holder of several roles over five slots. As the media upload bridge, first is the upload plan,
 * second the stage record, third the upload pipeline that talks to the server, fourth the log
 * monitor and fifth the progress callback; requests go through the pipeline. As a queue writer,
 * first is the preferences, second the key, third the separator and fourth the entries.
 */
public final class MediaBridge {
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

    private UploadPipeline pipeline() {
        return (UploadPipeline) this.third;
    }

    /** True when the server accepts uploads of this plan without a reserve call first. */
    public final boolean canSkipReserve() {
        return this.firstAttempt && pipeline().canSkipReserve();
    }

    /** POSTs body to the media API path and returns the JSON response. */
    public final JSONObject post(String path, JSONObject body) throws Exception {
        return pipeline().post(path, body);
    }

    /** Requires a response that speaks of this plan's media. */
    public final void verify(JSONObject response) throws JSONException {
        MediaUploadLease plan = (MediaUploadLease) this.first;
        if (response.has("media_id") && !response.getString("media_id").equals(plan.mediaId)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    /** Uploads one file of the plan ("original" or "thumb") in resumable parts. */
    public final void upload(String name, Payload payload) throws Exception {
        pipeline().upload(name, payload);
    }

    /** Uploads one file in a single request to the target the reservation gave. */
    public final void putDirect(String name, Payload payload, JSONObject target) throws Exception {
        pipeline().putDirect(name, payload, target);
    }

    /** The finalize request body; extra, when not null, is merged into it. */
    public final JSONObject finalizeRequest(JSONObject extra) throws JSONException {
        MediaUploadLease plan = (MediaUploadLease) this.first;
        JSONObject request = new JSONObject().put("media_id", plan.mediaId).put("lease", plan.lease);
        if (extra != null) {
            for (java.util.Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                String key = keys.next();
                request.put(key, extra.get(key));
            }
        }
        return request;
    }
}
