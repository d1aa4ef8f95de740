// Stand-in for Play services' status callback binder, written from its callers here.
package location;

import android.os.Binder;
import android.os.Parcel;
import tasks.TaskSource;

/** When the service answers, completes source with result. */
public class StatusCallback extends Binder {
    public final Object result;
    public final TaskSource source;

    public StatusCallback(Object result, TaskSource source) {
        this.result = result;
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        source.setResult(result);
        return true;
    }
}
