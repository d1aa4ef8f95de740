// Stand-in for a Media3 transformer session start, written from its callers here.
package task;

public final class SessionStarter {
    public final Object progressListener;
    public final Object sessionId;

    public SessionStarter(Object progressListener, Object sessionId) {
        this.progressListener = progressListener;
        this.sessionId = sessionId;
    }
}
