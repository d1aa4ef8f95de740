// Stand-in for the Flutter embedding's responder callback of one key event, written from its callers here.
package responses;

import dispatch.PendingEvent;

/** Answers once; when the last responder answered and none handled the event, the owner's fallback runs. */
public class ResponseCallback {
    public PendingEvent pending;
    public boolean done;

    public void onKeyEventHandled(boolean handled) {
        // A repeat answer is ignored here; Flutter's KeyboardManager throws IllegalStateException
        // instead.
        if (done) {
            return;
        }
        done = true;
        pending.remaining--;
        pending.handled |= handled;
        if (pending.remaining == 0 && !pending.handled) {
            ((app.plugin.PluginHandler) pending.owner).handleKeyFallback(pending.event);
        }
    }
}
