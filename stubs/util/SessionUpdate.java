// Stand-in for Media3's audio session id update posted to the player, written from its callers here.
package util;

import callstate.CallStateHolder;

/** Sets the holder's session id on the thread it is posted to. */
public final class SessionUpdate implements Runnable {
    public final CallStateHolder target;
    public final Integer sessionId;
    public final int kind;

    public SessionUpdate(CallStateHolder target, Integer sessionId, int kind) {
        this.target = target;
        this.sessionId = sessionId;
        this.kind = kind;
    }

    @Override
    public void run() {
        target.sessionId = sessionId;
    }
}
