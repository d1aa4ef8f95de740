// Stand-in for Media3's external surround sound setting observer, written from its callers here.
package audiocaps;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.media.AudioDeviceInfo;
import android.net.Uri;
import android.os.Handler;
import app.cache.CameraPresenceMonitor;

/** Registers on the setting at once; on each change hands the monitor the routed device's capabilities. */
public final class SurroundSettingObserver extends ContentObserver {
    public final CameraPresenceMonitor monitor;
    public final ContentResolver resolver;
    public final Uri settingUri;

    public SurroundSettingObserver(CameraPresenceMonitor monitor, Handler handler, ContentResolver resolver, Uri settingUri) {
        super(handler);
        this.monitor = monitor;
        this.resolver = resolver;
        this.settingUri = settingUri;
        // Registers on construction and never unregisters; Media3 does both in separate register
        // and unregister methods.
        resolver.registerContentObserver(settingUri, false, this);
    }

    @Override
    public void onChange(boolean selfChange) {
        monitor.updateSurroundMode(AudioDeviceFinder.find((android.content.Context) monitor.context, null, (AudioDeviceInfo) monitor.job));
    }
}
