// Stand-in for a peer connection that reports its state, written from its callers here.
package signals;

import results.ResultCallback;

/** Answers a state request with whether the link is connected. */
public class PeerLink {
    public volatile boolean connected;

    public void requestState(ResultCallback callback) {
        callback.complete(Boolean.valueOf(connected));
    }
}
