// Stand-in for the photo manager plugin's media-store observer, written from its callers here.
package observers;

import android.content.ContentUris;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import app.cache.CameraPresenceMonitor;

/**
 * Observes one media collection (kind 1 images, 2 videos, 3 audio) and tells the monitor of each
 * change, with the media-store type of that collection and the id the changed uri ends in.
 */
public final class MediaContentObserver extends ContentObserver {
    public final CameraPresenceMonitor monitor;
    public final int kind;
    /** The collection observed; set when the monitor registers this observer. */
    public Uri uri;

    public MediaContentObserver(CameraPresenceMonitor monitor, int kind, Handler handler) {
        super(handler);
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange, Uri changed) {
        Uri target = changed != null ? changed : uri;
        Long id = null;
        try {
            id = target == null ? null : ContentUris.parseId(target);
        } catch (RuntimeException notAnItem) {
            // The uri names the collection, not one item.
        }
        if (id != null && id < 0) id = null;
        int mediaType = kind == 1 ? 1 : kind == 2 ? 3 : 2;
        monitor.notifyChange(target, id == null ? "update" : "insert", id, null, mediaType);
    }
}
