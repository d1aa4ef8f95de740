// Stand-in for Play services' base proxy of a remote service interface, written from its callers here.
package gmsclient;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Sends transactions to the remote binder under the interface descriptor. */
public class ServiceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public ServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A new parcel that already holds the interface token. */
    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends data as a one-way call of code, then recycles it. */
    public void transactOneway(Parcel data, int code) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
