// Stand-in for audio_service's background playback service: keeps the media notification it shows while playing.
package com.ryanheise.audioservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class AudioService extends Service {
    public static final String CHANNEL_ID = "com.ryanheise.audioservice.channel";
    /** The running service, or null. */
    public static AudioService K;
    /** Set while the playback notification is shown. */
    public boolean G;
    public CharSequence title = "";
    public CharSequence text = "";
    public int smallIcon = android.R.drawable.ic_media_play;
    private final IBinder binder = new Binder();

    @Override
    public void onCreate() {
        super.onCreate();
        K = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A plain binder here; audio_service's service is a media browser service and binds
        // through it.
        return binder;
    }

    /** Builds the playback notification from the current title and text. */
    public Notification f() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Playback", NotificationManager.IMPORTANCE_LOW));
        }
        // Only title, text and icon are set here; audio_service's notification also carries media
        // style and playback actions.
        return new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(G)
                .build();
    }

    @Override
    public void onDestroy() {
        if (K == this) {
            K = null;
        }
        super.onDestroy();
    }
}
