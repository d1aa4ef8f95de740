// Stand-in for Play services' location update registration parcel, written from its callers here.
package location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class UpdateRegistration implements Parcelable {
    public final int operation;
    public final RequestWrapper request;
    public final IBinder listener;
    public final IBinder callback;
    public final PendingIntent pendingIntent;
    public final IBinder resultCallback;
    public final String listenerId;

    public UpdateRegistration(int operation, RequestWrapper request, IBinder listener, IBinder callback,
            PendingIntent pendingIntent, IBinder resultCallback, String listenerId) {
        this.operation = operation;
        this.request = request;
        this.listener = listener;
        this.callback = callback;
        this.pendingIntent = pendingIntent;
        this.resultCallback = resultCallback;
        this.listenerId = listenerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written bare and in order, with no header or field ids. Play services' own
        // location parcels are safe parcels, whose writer tags each field with its id and length.
        dest.writeInt(operation);
        ParcelUtil.writeParcelable(dest, request);
        dest.writeStrongBinder(listener);
        dest.writeStrongBinder(callback);
        dest.writeTypedObject(pendingIntent, flags);
        dest.writeStrongBinder(resultCallback);
        dest.writeString(listenerId);
    }
}
