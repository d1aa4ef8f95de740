// Stand-in for AndroidX credentials' failure report of a Play-services controller, written from its callers here.
package k0;

import android.credentials.CreateCredentialException;

/** Tells the controller's callback that the flow's UI could not be started. */
public class j_2 implements Runnable {
    public final o2.c_2 controller;
    public final int kind;

    public j_2(o2.c_2 controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.callback.onError(new CreateCredentialException(CreateCredentialException.TYPE_UNKNOWN,
                "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
    }
}
