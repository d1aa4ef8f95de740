// Stand-in for Glide's ResourceRecycler callback, written from its callers here.
package recycling;

import android.os.Handler;
import android.os.Message;

/** Releases the item a posted message 1 carries. */
public final class ReleaseCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            ((ReleasableItem) message.obj).release();
            return true;
        }
        return false;
    }
}
