// Stand-in for Play services' location receiver registration parcel, written from its callers here.
package location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class ReceiverRegistration implements Parcelable {
    public final int type;
    public final IBinder previous;
    public final IBinder current;
    public final PendingIntent pendingIntent;
    public final String listenerId;

    public ReceiverRegistration(int type, IBinder previous, IBinder current, PendingIntent pendingIntent, String listenerId) {
        this.type = type;
        this.previous = previous;
        this.current = current;
        this.pendingIntent = pendingIntent;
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
        dest.writeInt(type);
        dest.writeStrongBinder(previous);
        dest.writeStrongBinder(current);
        dest.writeTypedObject(pendingIntent, flags);
        dest.writeString(listenerId);
    }
}
