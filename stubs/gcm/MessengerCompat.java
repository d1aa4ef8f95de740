// Stand-in for Play services' MessengerCompat, written from its callers here.
package gcm;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/** Sends messages to the binder of another process. */
public final class MessengerCompat {
    public final Messenger messenger;

    public MessengerCompat(IBinder binder) {
        this.messenger = new Messenger(binder);
    }

    public void send(Message message) throws RemoteException {
        messenger.send(message);
    }
}
