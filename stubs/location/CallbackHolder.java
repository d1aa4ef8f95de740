// Stand-in for Play services' location callback binder, written from its callers here.
package location;

import android.os.Binder;
import delegates.MultiDelegate;

/** The binder the service calls back on; delegate keeps the listener holder. */
public class CallbackHolder extends Binder {
    public final MultiDelegate delegate;

    public CallbackHolder(MultiDelegate delegate) {
        this.delegate = delegate;
    }
}
