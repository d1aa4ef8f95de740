/*
 * Callback that, once told whether ringback is allowed, starts a looping ringback MediaPlayer for
 * one call and answers through a ReplyHandler. It shares state with PreviewKeyHandler:
 * activeCallKey decides whether this call is still the current one, and ringbackPlayer receives
 * the started player; both are written while holding the PreviewKeyHandler.primary lock. The reply
 * is TRUE when the call is no longer current or already terminated, FALSE when ringback is not
 * allowed, and otherwise whether playback actually started.
 */
package app.transfer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import callbacks.UnaryFunction;
import kotlin.jvm.internal.Intrinsics;
import core.Pair;
import kotlin.Unit;
import events.EventSink;
import ranges.IntRangeUtils;
import text.StringsKt;

public final class RingbackStarter implements UnaryFunction {
    public final String callKey;
    public final ReplyHandler callback;
    public final Context context;
    public final String sourceUri;
    public final float volume;

    public RingbackStarter(String callKey, Context context, ReplyHandler replyHandler, String sourceUri, float volume) {
        this.callKey = callKey;
        this.context = context;
        this.callback = replyHandler;
        this.sourceUri = sourceUri;
        this.volume = volume;
    }

    @Override
    public final Object invoke(Object obj) {
        String callKey = this.callKey;
        Context context = this.context;
        ReplyHandler replyHandler = this.callback;
        String sourceUri = this.sourceUri;
        float volume = this.volume;
        // The argument is cast and unboxed, so null or a non-Boolean value throws here.
        boolean allowed = (Boolean) obj;
        // A different active call key means this request is stale, so the handler gets TRUE and
        // playback is left untouched.
        if (!Intrinsics.areEqual(PreviewKeyHandler.activeCallKey, callKey)) {
            replyHandler.invoke(Boolean.TRUE);
        } else {
            EventSink eventSink = CallEventBridge.eventSink;
            // Termination is looked up using the part of callKey before ':', so for example
            // "abc:1" checks "abc".
            if (CallEventBridge.isCallTerminated(context, StringsKt.substringBefore(callKey, ':'))) {
                replyHandler.invoke(Boolean.TRUE);
            } else if (!allowed) {
                replyHandler.invoke(Boolean.FALSE);
            } else {
                boolean started;
                synchronized (PreviewKeyHandler.primary) {
                    // The key is checked again under the lock because it can change between the
                    // first check and acquiring the lock. If it has changed, no player is created
                    // and the reply is FALSE.
                    boolean stillActive = Intrinsics.areEqual(PreviewKeyHandler.activeCallKey, callKey);
                    started = false;
                    if (stillActive) {
                        MediaPlayer mediaPlayer = null;
                        Throwable failure = null;
                        try {
                            // mediaPlayer is assigned before any setup call so that a failure in
                            // setDataSource, prepare or start still leaves a reference that can be
                            // released below.
                            MediaPlayer created = mediaPlayer = new MediaPlayer();
                            created.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
                            created.setDataSource(sourceUri);
                            created.setLooping(true);
                            // MediaPlayer volume runs from 0 to 1, so 1.4 becomes 1.0 and -0.2
                            // becomes 0.0. Both channels get the same value.
                            float clamp = IntRangeUtils.clamp(volume, 0.0f, 1.0f);
                            created.setVolume(clamp, clamp);
                            // prepare() loads the source synchronously, so this thread blocks
                            // while it still holds the lock.
                            created.prepare();
                            created.start();
                        } catch (Throwable th) {
                            failure = th;
                        }
                        if (failure == null) {
                            try {
                                // Shared state is published only after start() has succeeded.
                                PreviewKeyHandler.ringbackPlayer = mediaPlayer;
                                PreviewKeyHandler.activeCallKey = callKey;
                                ReminderUploadHelpers.logEvent("ringback_start", new Pair("call_key", callKey));
                                started = true;
                            } catch (Throwable th) {
                                failure = th;
                            }
                        }
                        // On any failure the partly built player is released, with errors from
                        // release ignored, and both shared fields are cleared. The failure's class
                        // name and message are then logged, with an empty string standing in for a
                        // null message.
                        if (failure != null) {
                            if (mediaPlayer != null) {
                                try {
                                    mediaPlayer.release();
                                } catch (Throwable ignored) {
                                }
                            }
                            PreviewKeyHandler.ringbackPlayer = null;
                            PreviewKeyHandler.activeCallKey = null;
                            Pair callKeyPair = new Pair("call_key", callKey);
                            Pair errorPair = new Pair("error", failure.getClass().getSimpleName());
                            String message = failure.getMessage();
                            ReminderUploadHelpers.logEvent("ringback_start_failed", callKeyPair, errorPair, new Pair("message", message == null ? "" : message));
                        }
                    }
                }
                // The reply is sent after the lock is released and reports FALSE for both a
                // changed key and a failed start.
                replyHandler.invoke(Boolean.valueOf(started));
            }
        }
        return Unit.INSTANCE;
    }
}
