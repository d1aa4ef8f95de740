// Stand-in for the package installer's session handle of a launched install, written from its callers here.
package selfupdate;

public class ActionHandler {
    public final int sessionId;

    public ActionHandler(int sessionId) {
        this.sessionId = sessionId;
    }
}
