/*
 * Immutable signaling message, serialized as versioned UTF-8 JSON with a 64 KiB cap.
 */
package app.call2;

import app.crypto.mac.KeyProtoHandler;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class RtcSignal {
    public final String kind;
    public final String negotiationId;
    public final String sdp;
    public final String candidate;
    public final String sdpMid;
    public final Integer sdpMLineIndex;
    public final List candidates;

    public RtcSignal(
            String kind,
            String negotiationId,
            String sdp,
            String candidate,
            String sdpMid,
            Integer sdpMLineIndex,
            List candidates) {

        this.kind = kind;
        this.negotiationId = negotiationId;
        this.sdp = sdp;
        this.candidate = candidate;
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.candidates = candidates;
    }

    /**
     * Convenience form for every kind except a batch; the candidate list is empty.
     */
    public RtcSignal(String kind, String negotiationId, String sdp, String candidate, String sdpMid, Integer sdpMLineIndex) {
        this(kind, negotiationId, sdp, candidate, sdpMid, sdpMLineIndex, EmptyList.INSTANCE);
    }

    /**
     * Always writes v, kind and negotiation_id. An sdp, if present, wins over everything else. A
     * restart_request or video_request adds nothing more. An ice_batch packs each element's
     * candidate, sdp_mid and sdp_mline_index into a "candidates" array. Any other kind carries a
     * single candidate. Because org.json drops a key whose value is null, null fields are simply
     * omitted.
     */
    public final byte[] toJsonBytes() throws JSONException {
        String str = "candidates";
        JSONObject put = new JSONObject().put("v", 1).put("kind", this.kind).put("negotiation_id", this.negotiationId);
        String kind = this.kind;
        if (this.sdp != null) {
            put.put("sdp", this.sdp);
        } else if (!Intrinsics.areEqual(kind, "restart_request")) {
            if (!Intrinsics.areEqual(kind, "video_request")) {
                if (Intrinsics.areEqual(kind, "ice_batch")) {
                    JSONArray jsonArray = new JSONArray();
                    // For example, an ice_batch holding two signals yields "candidates" with two
                    // objects, in list order.
                    for (RtcSignal rtcSignal : (Iterable<RtcSignal>) this.candidates) {
                        jsonArray.put(new JSONObject().put("candidate", rtcSignal.candidate).put("sdp_mid", rtcSignal.sdpMid).put("sdp_mline_index", rtcSignal.sdpMLineIndex));
                    }
                    put.put(str, jsonArray);
                } else {
                    put.put("candidate", this.candidate).put("sdp_mid", this.sdpMid).put("sdp_mline_index", this.sdpMLineIndex);
                }
            }
        }

        String json = put.toString();
        byte[] bytes = json.getBytes(Charsets.UTF_8);
        // Exactly 65536 bytes is still accepted; anything longer fails the requirement.
        if (bytes.length <= 65536)
            return bytes;

        KeyProtoHandler.throwIllegalArgument("Failed requirement.");
        return null;
    }

    @Override
    public final String toString() {
        // Keeps SDP and candidate text out of logs.
        return "CallV2RtcSignal(redacted)";
    }
}
