/*
 * Implements two SDP-related functions selected by kind. Kind 0 makes sure an SDP contains both
 * polymorph marker attributes, inserting any missing one right after the first t= line. If there
 * is no t= line, it goes after the first line, and the input's line-break style is kept. Other
 * kinds hand a remote offer string to the session as a posted PeerTask and return Unit.
 */
package app.call2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import callbacks.UnaryFunction;
import collections.CollectionUtils;
import text.ByteEncoding;
import text.StringsKt;

public final class SdpPolymorphPatcher implements UnaryFunction {
    public final int kind;
    public final CallV2Session peer;

    public SdpPolymorphPatcher(CallV2Session callV2Peer, int kind) {
        this.kind = kind;
        this.peer = callV2Peer;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                String sdp = (String) object;
                sdp.getClass();
                String markerSdp = sdp;
                // When sdpSectionContains already finds the ICE-restart marker, the SDP skips this
                // insertion unchanged.
                boolean hasIceRestart = CallProtocol.sdpSectionContains(sdp, "a=x-polymorph-ice-restart:1");
                if (!hasIceRestart) {
                    // CRLF is used if it appears anywhere in the text, otherwise LF, so rejoining
                    // keeps the input's style.
                    String lineBreak = StringsKt.contains(sdp, "\r\n", false) ? "\r\n" : "\n";
                    String[] separators = new String[]{lineBreak};
                    List lines = StringsKt.split(sdp, separators);
                    ArrayList patched = new ArrayList<>(lines);
                    int timingIndex = -1;
                    // Finds the first line starting with t=; e.g. in v=0, o=…, s=-, t=0 0,
                    // m=audio… it is index 3, so the marker goes in at index 4.
                    for (int index = 0; index < patched.size(); index++) {
                        if (ByteEncoding.startsWith((String) patched.get(index), "t=", false)) {
                            timingIndex = index;
                            break;
                        }
                    }
                    // The marker goes after the timing line, or after the first line if there is none.
                    patched.add(timingIndex >= 0 ? timingIndex + 1 : Math.min(1, patched.size()), "a=x-polymorph-ice-restart:1");
                    markerSdp = CollectionUtils.joinToString(patched, lineBreak, null, null, null, 62);
                }
                markerSdp.getClass();
                // Throws NullPointerException if the session has no transport yet, before the
                // screen-track marker is considered.
                this.peer.transport.getClass();
                // The second marker runs the same steps on the already patched text; both insert
                // at timing+1, so the result reads t=, screen-track, then ice-restart.
                boolean hasScreenTrack = CallProtocol.sdpSectionContains(markerSdp, "a=x-polymorph-screen-track:1");
                if (!hasScreenTrack) {
                    String lineBreak = StringsKt.contains(markerSdp, "\r\n", false) ? "\r\n" : "\n";
                    String[] separators = new String[]{lineBreak};
                    List lines = StringsKt.split(markerSdp, separators);
                    ArrayList patched = new ArrayList<>(lines);
                    int timingIndex = -1;
                    for (int index = 0; index < patched.size(); index++) {
                        if (ByteEncoding.startsWith((String) patched.get(index), "t=", false)) {
                            timingIndex = index;
                            break;
                        }
                    }
                    patched.add(timingIndex >= 0 ? timingIndex + 1 : Math.min(1, patched.size()), "a=x-polymorph-screen-track:1");
                    return CollectionUtils.joinToString(patched, lineBreak, null, null, null, 62);
                }
                return markerSdp;
            }
            default: {
                String remoteOffer = (String) object;
                remoteOffer.getClass();
                CallV2Session session = this.peer;
                PeerTask task = new PeerTask(session, 3, remoteOffer);
                // The offer is not processed here: it is queued to the session's callback path as
                // PeerTask kind 3, and the function returns Unit.
                session.postCallback(task);
                return Unit.INSTANCE;
            }
        }
    }
}
