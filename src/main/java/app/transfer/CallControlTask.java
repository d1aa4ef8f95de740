/*
 * Performs one call action on an IncomingCallActivity, chosen by the kind fixed at construction.
 */
package app.transfer;

import io.polymorph.polymorph.IncomingCallActivity;

public final class CallControlTask implements of.a_2 {
    public final int kind;
    public final IncomingCallActivity activity;

    public CallControlTask(IncomingCallActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        // Kinds 0 and 1 toggle mute and speaker by sending the negation of the activity's current
        // flag. Kinds 2 and 3 both end the call, with "hangup" and "declined" respectively. Any
        // other kind answers the call.
        switch (this.kind) {
            case 0:
                IncomingCallActivity.handleCallAction(this.activity, "set_muted", null, !this.activity.muted, null, 10);
                break;
            case 1:
                IncomingCallActivity.handleCallAction(this.activity, "speaker_changed", null, null, !this.activity.speakerOn, 6);
                break;
            case 2:
                IncomingCallActivity.handleCallAction(this.activity, "end_call", "hangup", null, null, 28);
                break;
            case 3:
                IncomingCallActivity.handleCallAction(this.activity, "end_call", "declined", null, null, 28);
                break;
            default:
                IncomingCallActivity.handleCallAction(this.activity, "answer_call", null, null, null, 30);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
