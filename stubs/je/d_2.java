// Stand-in for the Flutter embedding's KeyboardManager.Responder, written from its callers here.
package je;

import android.view.KeyEvent;

public interface d_2 {
    /** Handles the event; callback.f tells whether it was handled. */
    void d(KeyEvent event, j4.d_2 callback);
}
