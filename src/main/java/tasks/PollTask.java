/*
 * Dispatches on kind to a fixed step for each target type and casts target to match. Kind 12
 * reschedules itself: each pass posts this same task back on the plugin's handler until the plugin
 * has no pending result, the tracked install session disappears, or the time limit passes. Unknown
 * kinds accept a ValueSupplier, Function0 or Runnable and throw IllegalStateException for anything
 * else.
 */
package tasks;

import android.content.pm.PackageInstaller;
import android.os.SystemClock;

import app.call2.AudioModuleInitTask;
import app.call2.CallMediaController;
import app.call2.VideoTrackBinder;
import app.call2.WebRtcAudioManager;
import app.selfupdate.SelfUpdatePlugin;
import callbacks.ValueSupplier;
import kotlin.jvm.functions.Function0;

/**
 * A task posted to a handler or executor, chosen by kind: 12 checks a self-update install session
 * and polls again; 3 sets up a started audio manager's module and factory under its trace; 4 ends
 * a media controller's close once its capture teardown has run; 5 detaches a video binder's
 * renderer. Other kinds run their target, which must be a block.
 */
public class PollTask implements Runnable {
    /** Milliseconds between install polls and how long polling may last. */
    static final long POLL_INTERVAL_MS = 1000L;
    /**
     * Ten minutes, or 600000 ms.
     */
    static final long POLL_LIMIT_MS = 10L * 60L * 1000L;

    public final Object target;
    public final int kind;

    public PollTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                pollInstall((SelfUpdatePlugin) target);
                return;
            case 3: {
                WebRtcAudioManager manager = (WebRtcAudioManager) target;
                manager.trace("sdk.initialize", new AudioModuleInitTask(manager, 0));
                return;
            }
            case 4:
                ((CallMediaController) target).finishClose();
                return;
            case 5:
                ((VideoTrackBinder) target).clearRenderer();
                return;
            default:
                if (target instanceof ValueSupplier) {
                    ((ValueSupplier) target).invoke();
                } else if (target instanceof Function0) {
                    ((Function0<?>) target).invoke();
                } else if (target instanceof Runnable) {
                    ((Runnable) target).run();
                } else {
                    throw new IllegalStateException("Poll task kind " + kind + " cannot run " + target);
                }
        }
    }

    /**
     * Stops once no result is pending. A tracked session that the installer no longer knows ended
     * without a status broadcast and counts as cancelled; past the limit the install times out.
     */
    private void pollInstall(SelfUpdatePlugin plugin) {
        // A pollStartTime of 0 means polling never started, so nothing is checked or posted again.
        if (plugin.pendingResult == null || plugin.pollStartTime == 0L) {
            return;
        }
        // elapsedRealtime is monotonic, so changes to the wall clock neither shorten nor stretch
        // the limit.
        long now = SystemClock.elapsedRealtime();
        plugin.pollLastTime = now;
        int sessionId = plugin.activeSessionId;
        // A session id of -1 means no session is tracked yet, so only the time limit applies.
        if (sessionId != -1) {
            PackageInstaller installer = plugin.application.getPackageManager().getPackageInstaller();
            if (installer.getSessionInfo(sessionId) == null) {
                plugin.finishSession("cancelled", false);
                return;
            }
        }
        // The vanished-session check runs first, so even past the limit that case still reports
        // cancelled. With pollStartTime 5000 and now 605000 the difference is 600000 and the
        // install times out.
        if (now - plugin.pollStartTime >= POLL_LIMIT_MS) {
            plugin.finishSession("timeout", true);
            return;
        }
        // Posting this keeps the same kind and target, so the next pass runs pollInstall again
        // after one second.
        plugin.handler.postDelayed(this, POLL_INTERVAL_MS);
    }
}
