// Stand-in for Play services' fused location result callback binder, written from its callers here.
package location;

import android.os.Binder;
import android.os.Parcel;
import tasks.TaskSource;

/** When the service answers the registration, completes source; holder is the registered callback. */
public class CallbackBridge extends Binder {
    public final TaskSource source;
    public final CallbackHolder holder;

    public CallbackBridge(TaskSource source, CallbackHolder holder) {
        this.source = source;
        this.holder = holder;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        source.setResult(null);
        return true;
    }
}
