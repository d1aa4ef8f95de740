/*
 * Implements all three ServiceConnection callbacks, including onNullBinding, as empty methods, so
 * a binding made with it ignores every connection event.
 */
package app.transfer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class EmptyServiceConnection implements ServiceConnection {
    @Override
    public final void onNullBinding(ComponentName componentName) {
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
