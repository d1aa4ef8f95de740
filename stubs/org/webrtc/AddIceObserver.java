// Stand-in for WebRTC's observer of adding a remote ICE candidate.
package org.webrtc;

public interface AddIceObserver {
    void onAddSuccess();

    void onAddFailure(String error);
}
