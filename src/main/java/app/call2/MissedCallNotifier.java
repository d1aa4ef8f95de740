/*
 * Posts a missed-call notification once a caller has been resolved. The object captures the call
 * details and the current clear generation. h later receives the resolved presentation and an
 * optional avatar. h posts only while no clear has happened since creation and the caller flags
 * are enabled. The tag is derived from a hash of the installation fields and call id, so it
 * matches the prefix that CallNotifications.cancelMissedCalls removes.
 */
package app.call2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import io.polymorph.polymorph.MainActivity;
import o7.ChannelRegistrar;
import q7.NotificationBuilders;
import app.transfer.NotificationChannels;
import app.transfer.NotificationFactory;
import app.transfer.PreviewKeyHandler;
import app.transfer.ValueMapper;

import java.security.MessageDigest;

public final /* synthetic */ class MissedCallNotifier implements of.p_2 {
    /**
     * Snapshot of CallNotifications.generation taken at construction and compared in h.
     */
    public final /* synthetic */ long generation;
    public final /* synthetic */ Context context;
    public final /* synthetic */ xe.e_2 installation;
    public final /* synthetic */ String callId;
    public final /* synthetic */ String mediaType;

    public /* synthetic */ MissedCallNotifier(long generation, Context context, xe.e_2 installation, String callId, String mediaType) {
        this.generation = generation;
        this.context = context;
        this.installation = installation;
        this.callId = callId;
        this.mediaType = mediaType;
    }

    @Override
    public final Object h(Object t, Object o) {
        Context context = this.context;
        xe.e_2 installation = this.installation;
        String callId = this.callId;
        String mediaType = this.mediaType;

        CallerPresentation resolved = (CallerPresentation) t;
        Bitmap avatar = (Bitmap) o;
        // A null presentation throws here, outside the try block, so it reaches the caller.
        resolved.getClass();

        CallerDisplayFlags settings = resolved.presentation;

        // Only notify if no newer clear happened since this notifier was created
        if (this.generation == CallNotifications.generation && settings.enabled) {

            try {
                NotificationManager notificationManager =
                        context.getSystemService(NotificationManager.class);

                // If the user has turned off the app's notifications, nothing is built or posted.
                if (notificationManager.areNotificationsEnabled()) {

                    // The channel is prepared, muted, configured and registered before every post,
                    // so it exists before notify uses it.
                    ChannelRegistrar.prepare();
                    NotificationChannel channel = NotificationFactory.createMissedCallsChannel();
                    NotificationChannels.muteChannel(channel);
                    NotificationBuilders.configure(channel);

                    notificationManager.createNotificationChannel(channel);

                    MessageDigest digest = MessageDigest.getInstance("SHA-256");

                    // installation.n, installation.o and callId joined by colons give one hash per
                    // call. A repeat post for the same call reuses the same tag and replaces the
                    // earlier notification instead of adding another.
                    byte[] bytes = (installation.n + ":" + installation.o + ":" + callId)
                            .getBytes(kotlin.text.Charsets.UTF_8);

                    bytes.getClass();

                    byte[] hash = digest.digest(bytes);
                    hash.getClass();

                    // The 32-byte digest becomes the text token used in both the tag and the
                    // intent URI.
                    String token = ye.h_2.i0(hash, "", new ValueMapper(25), 30);

                    String tag = "polymorph.calls-v2.missed." + token;
                    // The id is always 0, so only the tag tells these notifications apart.
                    int id = 0;

                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                    );

                    // The request code is 0 for every call, so this per-call data URI keeps each
                    // call's PendingIntent distinct. FLAG_UPDATE_CURRENT then refreshes the extras
                    // only for the same call.
                    intent.setData(
                            Uri.parse("polymorph-missed-call:///" + token)
                    );

                    intent.putExtra("polymorph_push_notification", true);
                    intent.putExtra("kind", "missed_call");

                    // An empty string is sent when the presentation has no conversation token.
                    intent.putExtra(
                            "conversation_id",
                            resolved.token != null ? resolved.token : ""
                    );

                    PendingIntent pendingIntent =
                            PendingIntent.getActivity(
                                    context,
                                    0,
                                    intent,
                                    PendingIntent.FLAG_IMMUTABLE |
                                            PendingIntent.FLAG_UPDATE_CURRENT
                            );

                    // Shows the caller label only when showCallerName is set; otherwise the title
                    // is the app name.
                    Notification.Builder builder =
                            NotificationFactory.createMissedCallsBuilder(context)
                                    .setSmallIcon(
                                            context.getApplicationInfo().icon
                                    )
                                    .setContentTitle(
                                            settings.showCallerName
                                                    ? resolved.label
                                                    : "Polymorph"
                                    );

                    // If showCallType is off, the text is "Missed call". If it is on, "video"
                    // gives the video wording and any other type, such as "audio", gives voice. A
                    // null mediaType throws here and the notification is dropped.
                    String contentText = "Missed voice call";

                    if (!settings.showCallType) {
                        contentText = "Missed call";
                    } else if (mediaType.equals("video")) {
                        contentText = "Missed video call";
                    }

                    builder.setContentText(contentText);

                    // The expanded text follows the same rule as the content text.
                    String bigText = "Missed voice call";

                    if (!settings.showCallType) {
                        bigText = "Missed call";
                    } else if (mediaType.equals("video")) {
                        bigText = "Missed video call";
                    }

                    builder.setStyle(
                            new Notification.BigTextStyle()
                                    .bigText(bigText)
                    );

                    // The large icon needs showAvatar, a non-null avatar and a successful circular
                    // thumbnail; if any of these fails, the notification has no large icon.
                    if (settings.showAvatar) {

                        Bitmap icon = null;
                        if (avatar != null) {
                            try {
                                icon = (Bitmap) PreviewKeyHandler.circularThumbnail(
                                        PreviewKeyHandler.INSTANCE,
                                        avatar
                                );
                            } catch (Throwable e) {
                                icon = null;
                            }
                        }

                        if (icon != null) {
                            builder.setLargeIcon(icon);
                        }
                    }

                    builder.setContentIntent(pendingIntent);
                    builder.setAutoCancel(true);
                    // Reposting under the same tag updates the notification without sounding
                    // again.
                    builder.setOnlyAlertOnce(true);
                    builder.setCategory("missed_call");
                    // Private visibility hides the details on a secure lock screen.
                    builder.setVisibility(Notification.VISIBILITY_PRIVATE);
                    builder.setShowWhen(true);
                    builder.setWhen(System.currentTimeMillis());

                    notificationManager.notify(tag, id, builder.build());
                }

            } catch (Throwable ignored) {
            }
        }

        // Unit is returned whether or not anything was posted.
        return kotlin.Unit.INSTANCE;
    }
}
