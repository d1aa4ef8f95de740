// Stand-in for a receiver of local ICE candidates, written from its callers here.
package ice;

public interface CandidateSink {
    void onLocalCandidate(String sdp, String sdpMid, int sdpMLineIndex);
}
