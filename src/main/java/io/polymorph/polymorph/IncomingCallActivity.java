/*
 * Builds its whole view tree in code from the intent extras, and rebuilds it after every new
 * intent or local state change. Each button hands a number to CallControlTask; handleCallAction
 * turns an action into a call intent, starting MainActivity for an answer and otherwise passing it
 * to CallEventBridge. currentActivity points at the latest screen, and onCreate plus onResume
 * close the screen once CallEventBridge reports the call terminated.
 */
package io.polymorph.polymorph;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import app.transfer.CallControlTask;
import app.transfer.CallEventBridge;

/**
 * Lock-screen call screen for an incoming ("incoming_call") or ongoing ("active_call") call:
 * answer, decline, mute, speaker and hang-up go back to the app as call intents.
 */
public final class IncomingCallActivity extends Activity {
    /** The screen now shown, if any; cleared when it is destroyed. */
    public static WeakReference<IncomingCallActivity> currentActivity;
    /**
     * "active_call" shows mute, speaker and hang-up; any other value, including empty, shows
     * answer and decline.
     */
    public String kind = "";
    public String callId = "";
    public String conversationId = "";
    public String callKind = "audio";
    public String callTransport = "";
    public String senderUserKey = "";
    public String senderLabel = "";
    public String avatarPath = "";
    public boolean isGroup;
    /**
     * muted and speakerOn survive a new intent without those extras, because readIntent uses the
     * current values as defaults.
     */
    public boolean muted;
    public boolean speakerOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setShowWhenLocked and setTurnScreenOn need API 27 (O_MR1); older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        }
        readIntent(getIntent());
        // Registered before the check below, so even a screen finished at once stays registered
        // until onDestroy clears it.
        currentActivity = new WeakReference<>(this);
        // A missing or blank call_id, or a call already terminated, finishes the screen before any
        // view is built.
        if (callId.length() == 0 || CallEventBridge.isCallTerminated(this, callId)) {
            finish();
            return;
        }
        buildScreen();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see the newest extras.
        setIntent(intent);
        readIntent(intent);
        buildScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, closing a screen whose call ended while it was
        // hidden.
        checkForegroundHandoff("resume");
    }

    @Override
    protected void onDestroy() {
        WeakReference<IncomingCallActivity> ref = currentActivity;
        // Cleared only when the reference still names this instance, so a newer screen's
        // registration is kept.
        if (ref != null && ref.get() == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    private void readIntent(Intent intent) {
        kind = extra(intent, "kind");
        callId = extra(intent, "call_id");
        conversationId = extra(intent, "conversation_id");
        // A missing or blank call_kind falls back to "audio".
        callKind = extra(intent, "call_kind").length() > 0 ? extra(intent, "call_kind") : "audio";
        callTransport = extra(intent, "call_transport");
        senderUserKey = extra(intent, "sender_user_key");
        senderLabel = extra(intent, "sender_label");
        avatarPath = extra(intent, "avatar_path");
        // Unlike muted and speakerOn, is_group resets to false whenever the extra is absent.
        isGroup = intent.getBooleanExtra("is_group", false);
        muted = intent.getBooleanExtra("muted", muted);
        speakerOn = intent.getBooleanExtra("speaker_enabled", speakerOn);
    }

    private static String extra(Intent intent, String name) {
        String value = intent.getStringExtra(name);
        // Missing extras become "" and others are trimmed, so the length checks treat
        // whitespace-only values as empty.
        return value == null ? "" : value.trim();
    }

    private void buildScreen() {
        // A fresh tree each time; setContentView below replaces the previous one entirely.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        // A blank sender label shows "Polymorph" instead.
        title.setText(senderLabel.length() > 0 ? senderLabel : "Polymorph");
        title.setTextSize(24f);
        root.addView(title);
        if (kind.equals("active_call")) {
            // Each label is paired with the number given to CallControlTask: 0 mute, 1 speaker, 2
            // hang up, 4 answer, 3 decline.
            addButton(root, muted ? "Unmute" : "Mute", 0);
            addButton(root, speakerOn ? "Speaker off" : "Speaker", 1);
            addButton(root, "Hang up", 2);
        } else {
            addButton(root, "Answer", 4);
            addButton(root, "Decline", 3);
        }
        setContentView(root);
    }

    private void addButton(LinearLayout root, String label, int action) {
        Button button = new Button(this);
        button.setText(label);
        // One task per button, created with the screen, so a rebuild creates new tasks.
        CallControlTask task = new CallControlTask(this, action);
        button.setOnClickListener(view -> task.a());
        root.addView(button);
    }

    /** Closes the screen once its call has ended elsewhere, for example after a handoff. */
    public final void checkForegroundHandoff(String reason) {
        // A screen already finishing or without a call id is left alone, so finish() is never
        // called twice from here.
        if (isFinishing() || callId.length() == 0) {
            return;
        }
        if (CallEventBridge.isCallTerminated(this, callId)) {
            finish();
        }
    }

    /**
     * Sends one call action of this screen's call. An answer goes to MainActivity, which hosts
     * the call; the rest go to the call event bridge. mask is the unused default-argument mask.
     */
    public static void handleCallAction(IncomingCallActivity activity, String kind, String reason, Boolean muted, Boolean speakerOn, int mask) {
        boolean answer = kind.equals("answer_call");
        // reason null becomes ""; muted and speakerOn are passed on as given, null included.
        Intent intent = CallEventBridge.buildCallIntent(activity, answer ? MainActivity.class : IncomingCallActivity.class,
                kind, activity.conversationId, activity.callId, activity.callKind, activity.callTransport,
                activity.senderUserKey, activity.senderLabel, activity.avatarPath, activity.isGroup, "", "",
                reason == null ? "" : reason, muted, speakerOn);
        // A null value leaves the stored state unchanged; the update comes before buildScreen so
        // the labels show the new state, for example muted true turns "Mute" into "Unmute".
        if (muted != null) {
            activity.muted = muted.booleanValue();
        }
        if (speakerOn != null) {
            activity.speakerOn = speakerOn.booleanValue();
        }
        // An answer hands the call to MainActivity and closes this screen without calling
        // CallEventBridge.
        if (answer) {
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        CallEventBridge.handleIntentEvent(activity, intent);
        // "end_call" closes the screen; every other action rebuilds it with the updated mute and
        // speaker state.
        if (kind.equals("end_call")) {
            activity.finish();
        } else {
            activity.buildScreen();
        }
    }
}
