// Stand-in for a media-store content observer, written from its callers here.
package observers;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/** Content observer that runs its listener on each change. */
public class MediaObserver extends ContentObserver {
    public final Runnable listener;

    public MediaObserver(Handler handler, Runnable listener) {
        super(handler);
        this.listener = listener;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        if (listener != null) {
            listener.run();
        }
    }
}
