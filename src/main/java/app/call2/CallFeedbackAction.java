/*
 * One supplier class whose action number picks a step to run on a CallAudioController. The steps
 * post a timeout task, mark the telecom connection active, or end the call. Others start a looping
 * ring tone and release it, play a one-shot feedback tone with optional haptics and release it, or
 * report the awaitingInitialState flag. The two tracks live on the call's ringTrack and toneTrack
 * fields, so paired actions (3 with 4, 5 with 6) start and free the same object. Sound, haptics
 * and volume all come from the "call-feedback" shared preferences.
 */
package app.call2;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.telecom.Connection;

import app.crypto.mac.KeyProtoHandler;
import app.transfer.ReminderUploadHelpers;
import callbacks.ValueSupplier;
import checks.Analytics;
import kotlin.Unit;
import io.polymorph.polymorph.callsv2.CallV2TelecomService;
import ranges.IntRangeUtils;
import guard.ConnectionGuard;

public final class CallFeedbackAction implements ValueSupplier {
    public final int action;
    public final CallAudioController call;

    public CallFeedbackAction(CallAudioController call, int action) {
        this.action = action;
        this.call = call;
    }

    @Override
    public final Object invoke() {
        // Successful steps return Unit; a failed check is reported through Analytics.fail and then
        // returns null. Action 5 returns a Boolean instead, and the default action returns one
        // too.
        Unit unit = Unit.INSTANCE;
        final CallAudioController call = this.call;
        switch (this.action) {
            case 0:
                CallRegistry.mainHandler.post(new CallTimeoutTask(call, 0));
                return unit;
            case 1:
                CallV2TelecomService telecomService = call.telecomService;
                if (telecomService != null) {
                    // The connection is activated only when the telecom service still treats this
                    // call as current; a service with no connection still counts as success.
                    if (telecomService.isCallCurrent(call)) {
                        Connection connection = telecomService.connection;
                        if (connection != null) {
                            connection.setActive();
                        }
                        return unit;
                    }
                    Analytics.fail("Check failed.");
                } else {
                    KeyProtoHandler.throwIllegalArgument("Required value was null.");
                }
                return null;
            case 2:
                // Set before ending the call, so the default action reports true afterwards.
                call.awaitingInitialState = true;
                CallV2TelecomService callV2TelecomService = call.telecomService;
                // The guard is released only when the service's call is this very controller,
                // which leaves another call's guard untouched.
                if (callV2TelecomService != null && callV2TelecomService.call == call) {
                    ConnectionGuard connectionGuard = callV2TelecomService.connectionGuard;
                    if (connectionGuard != null) {
                        connectionGuard.release();
                    }
                }
                Handler handler = CallManager.mainHandler;
                CallManager.endCall(call);
                return unit;
            case 3:
                if (CallManager.activeCall == call) {
                    CallLifecycle policy = call.getPolicy();
                    Context context = call.context;
                    // The ring plays only for the active call, and only when the policy is not
                    // ended, needs a session, has media ready and is answered.
                    if (policy.ended || !call.getPolicy().needsSession || !call.getPolicy().mediaReady || !call.getPolicy().answered) {
                        Analytics.fail("Check failed.");
                        return null;
                    }
                    if (!context.getSharedPreferences("call-feedback", 0).getBoolean("sounds", true)) {
                        return unit;
                    }
                    short[] samples = (short[]) CallDefaults.DEFAULTS.getValue();
                    // Static mode needs the whole clip in the buffer before play; 16-bit PCM takes
                    // two bytes per sample, so 8000 samples (one second at 8 kHz) need 16000
                    // bytes.
                    AudioTrack track = new AudioTrack.Builder().setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).setAudioFormat(new AudioFormat.Builder().setSampleRate(8000).setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build()).setTransferMode(AudioTrack.MODE_STATIC).setBufferSizeInBytes(samples.length * 2).build();
                    track.getClass();
                    // Stored before the write and setup checks, so action 4 can still release the
                    // track when a later check fails.
                    call.ringTrack = track;
                    if (track.write(samples, 0, samples.length) != samples.length) {
                        Analytics.fail("Check failed.");
                        return null;
                    }
                    // A loop count of -1 repeats the whole clip without end, until action 4
                    // releases the track.
                    if (track.setLoopPoints(0, samples.length, -1) != 0) {
                        Analytics.fail("Check failed.");
                        return null;
                    }
                    float volume = context.getSharedPreferences("call-feedback", 0).getFloat("volume", 1.0f);
                    // A NaN preference gives 0.72. Otherwise the value is clamped to 0..1 and
                    // scaled by 0.72, so a stored 1.5 becomes 0.72 and a stored 0.5 becomes 0.36.
                    // setVolume returns 0 on success.
                    if (track.setVolume(Float.isNaN(volume) ? 0.72f : IntRangeUtils.clamp(volume, 0.0f, 1.0f) * 0.72f) != 0) {
                        Analytics.fail("Check failed.");
                        return null;
                    }
                    track.play();
                    return unit;
                }
                Analytics.fail("Check failed.");
                return null;
            case 4:
                AudioTrack ringTrack = call.ringTrack;
                // The field is cleared before release, so a second action 4 finds null and does
                // nothing.
                call.ringTrack = null;
                if (ringTrack != null) {
                    ringTrack.release();
                }
                return unit;
            case 5:
                Context appContext = call.context;
                try {
                    // Vibration errors are swallowed, so a haptics failure cannot stop the tone
                    // from playing.
                    if (appContext.getSharedPreferences("call-feedback", 0).getBoolean("haptics", true)) {
                        ReminderUploadHelpers.vibrateFeedback(appContext, "success");
                    }
                } catch (Throwable unused) {
                }
                boolean played = false;
                if (appContext.getSharedPreferences("call-feedback", 0).getBoolean("sounds", true)) {
                    short[] toneSamples = (short[]) FeedbackTone.tone.getValue();
                    // Built like the ring track but with no loop points, so the clip plays once.
                    AudioTrack feedbackTrack = new AudioTrack.Builder().setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).setAudioFormat(new AudioFormat.Builder().setSampleRate(8000).setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build()).setTransferMode(AudioTrack.MODE_STATIC).setBufferSizeInBytes(toneSamples.length * 2).build();
                    feedbackTrack.getClass();
                    call.toneTrack = feedbackTrack;
                    if (feedbackTrack.write(toneSamples, 0, toneSamples.length) != toneSamples.length) {
                        Analytics.fail("Check failed.");
                        return null;
                    }
                    float toneVolume = appContext.getSharedPreferences("call-feedback", 0).getFloat("volume", 1.0f);
                    if (feedbackTrack.setVolume(Float.isNaN(toneVolume) ? 0.72f : IntRangeUtils.clamp(toneVolume, 0.0f, 1.0f) * 0.72f) != 0) {
                        Analytics.fail("Check failed.");
                        return null;
                    }
                    feedbackTrack.play();
                    played = true;
                }
                // True only when the tone was started; false when the sounds preference is off.
                return played;
            case 6:
                AudioTrack toneTrack = call.toneTrack;
                call.toneTrack = null;
                if (toneTrack != null) {
                    toneTrack.release();
                }
                return unit;
            default:
                int flags = CallV2TelecomService.NO_FLAGS;
                // Reports the flag that action 2 sets before ending the call.
                return call.awaitingInitialState;
        }
    }
}
