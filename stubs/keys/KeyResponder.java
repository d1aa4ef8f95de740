// Stand-in for the Flutter embedding's keyboard responder, written from its callers here.
package keys;

import android.view.KeyEvent;
import responses.ResponseCallback;

/** Handles a key event and answers once through the callback whether it was handled. */
public interface KeyResponder {
    void handleEvent(KeyEvent event, ResponseCallback callback);
}
