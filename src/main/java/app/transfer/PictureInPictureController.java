/*
 * Drives the activity's picture-in-picture mode for one media session. enterPip and
 * onUserLeaveHint update the PipState flags, and notifyState reports them over the channel.
 * canEnterPip gates entry on platform support, a session id, the ready and started flags, no
 * applied pin, no suppression and an allowed audio mode. isUserPresent adds a further requirement
 * for an unlocked, interactive screen.
 */
package app.transfer;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.util.Rational;

import app.core.ChannelDispatcher;

import io.polymorph.polymorph.MainActivity;

import pip.PipState;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PictureInPictureController {
    public Long sessionId;
    public boolean ready;
    public boolean started;
    public Rect sourceRect;
    public boolean visible;
    public final Activity activity;
    public final MainActivityCallable isSuppressed;
    public final MainActivityCallable onExit;
    public final MainActivityCallable onEnter;
    public final je.r_2 channel;
    public Rational aspectRatio;
    public final PipState state;

    public PictureInPictureController(MainActivity activity, t9.i messenger, MainActivityCallable isSuppressed, MainActivityCallable onExit, MainActivityCallable onEnter) {
        this.activity = activity;
        this.isSuppressed = isSuppressed;
        this.onExit = onExit;
        this.onEnter = onEnter;
        this.channel = new je.r_2(messenger, "polymorph/media_video");
        // Default ratio of 16:9 until aspectRatio is replaced.
        this.aspectRatio = new Rational(16, 9);
        this.state = new PipState();
        this.channel.b(new ChannelDispatcher(this, 13));
    }

    /**
     * Events are dropped while sessionId is null; otherwise the payload carries the session id
     * under "id" together with the extra entries.
     */
    public final void sendEvent(String type, Map extra) {
        Long l = this.sessionId;
        if (l == null) {
            return;
        }
        Map base = Collections.singletonMap("id", l);
        LinkedHashMap linkedHashMap = ye.v_2.R(base, extra);
        this.channel.a(type, linkedHashMap, null);
    }

    public final void onUserLeaveHint() {
        PipState state = this.state;
        if (!state.isPinned() || (Boolean) this.isSuppressed.invoke()) {
            return;
        }
        boolean inMode = this.activity.isInPictureInPictureMode();
        // pinApplied is refreshed from isPinned, and active becomes true only if the activity is
        // already in picture-in-picture mode; a pin that is neither active nor entering is
        // cleared.
        state.pinApplied = state.isPinned();
        state.active = state.pinApplied && inMode;
        if (!state.active && !state.entering) {
            state.pinApplied = false;
        }
        notifyState();
        this.onExit.invoke();
        // Only an active window sends the task to the back, and this happens after onExit has run.
        if (state.active) {
            this.activity.moveTaskToBack(true);
        }
    }

    public final boolean enterPip() {
        if (!canEnterPip() || !isUserPresent()) {
            return false;
        }
        // Already being active counts as success, with no second entry request.
        if (this.state.active) {
            return true;
        }
        markEntering();
        Object result;
        try {
            result = this.activity.enterPictureInPictureMode(buildPipParams());
        } catch (Throwable th) {
            result = new xe.f_2(th);
        }
        // A thrown exception is wrapped as xe.f_2 and counts as false, the same as a refused
        // entry.
        boolean entered = (Boolean) (result instanceof xe.f_2 ? Boolean.FALSE : result);
        // On failure, the three flags that markEntering may have set are rolled back, and
        // listeners are notified again so they see the rollback.
        if (!entered) {
            this.state.active = false;
            this.state.entering = false;
            this.state.pinApplied = false;
            notifyState();
        }
        return entered;
    }

    public final boolean canEnterPip() {
        if (Build.VERSION.SDK_INT >= 26) {
            Context context = this.activity;
            // While pinApplied is true this returns false, which also blocks enterPip and
            // markEntering and turns off auto-enter.
            if (context.getPackageManager().hasSystemFeature("android.software.picture_in_picture") && this.sessionId != null && this.ready && this.started && !this.state.pinApplied && !(Boolean) this.isSuppressed.invoke()) {
                // Audio modes 2 and 3 are ringtone and in-call/communication
                Set blockedModes = kotlin.collections.SetsKt.setOf(new Integer[]{2, 3});
                AudioManager audioManager = context.getSystemService(AudioManager.class);
                // With no AudioManager the mode defaults to 0, which is not in the blocked set.
                int audioMode = audioManager != null ? audioManager.getMode() : 0;
                return !blockedModes.contains(audioMode);
            }
        }
        return false;
    }

    public final PictureInPictureParams buildPipParams() {
        PictureInPictureParams.Builder builder = NotificationChannels.newPipParamsBuilder().setAspectRatio(this.aspectRatio);
        Rect sourceRect = this.sourceRect;
        if (sourceRect != null) {
            NotificationChannels.setSourceRect(builder, sourceRect);
        }
        if (Build.VERSION.SDK_INT >= 31) {
            // On API 31 and above, auto-enter follows canEnterPip only as it stood when the params
            // were built.
            org.webrtc.l_2.n(builder.setAutoEnterEnabled(canEnterPip()));
        }
        PictureInPictureParams params = builder.build();
        return params;
    }

    public final void markEntering() {
        // Repeats the entry checks, so a direct call does nothing when entry is not allowed or the
        // window is already active.
        if (!canEnterPip() || !isUserPresent() || this.state.active) {
            return;
        }
        this.state.entering = true;
        this.onEnter.invoke();
        notifyState();
    }

    public final void notifyState() {
        // The window message is sent even without a session, while the pip event below is dropped
        // when sessionId is null.
        Map windowArgs = Collections.singletonMap("pinned", this.state.isPinned());
        this.channel.a("window", windowArgs, null);
        Map map = ye.v_2.P(new xe.e_2[]{new xe.e_2("active", this.state.active), new xe.e_2("entering", this.state.entering)});
        sendEvent("pip", map);
    }

    public final boolean isUserPresent() {
        Context context = this.activity;
        KeyguardManager keyguard = context.getSystemService(KeyguardManager.class);
        // A missing KeyguardManager counts as unlocked, and a missing PowerManager counts as the
        // user being absent.
        if (keyguard == null || !keyguard.isKeyguardLocked()) {
            PowerManager power = context.getSystemService(PowerManager.class);
            return power != null && power.isInteractive();
        }
        return false;
    }
}
