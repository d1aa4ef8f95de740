// Stand-in for Play services' safe-parcelable request, written from its callers here.
package requests;

import android.os.Parcelable;

/** A request sent to a Play services service; each kind writes its own fields. */
public abstract class ServiceRequest implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
