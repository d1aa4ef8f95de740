// Stand-in for Play services' status callback binder that completes a task, written from its callers here.
package gmsclient;

import android.os.Binder;
import android.os.Parcel;

import tasks.CompletionSource;

/** Receives the service's reply: a status code, 0 for success, which completes source. */
public class CallbackBinder extends Binder {
    public final int kind;
    public final CompletionSource source;

    public CallbackBinder(int kind, CompletionSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // Every transaction is taken as a reply here, whatever its code, and no interface token is
        // read; a generated AIDL stub dispatches on code and checks the token.
        int status = data.readInt();
        if (status == 0) {
            source.setResult(null);
        } else {
            source.setException(new IllegalStateException("Service call failed with status " + status));
        }
        return true;
    }
}
