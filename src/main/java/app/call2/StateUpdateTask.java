/*
 * Updates a CallV2Session's flags when a piece of RTC work finishes, with the update chosen by
 * variant. Both variants set drainComplete only while the session's activeTransaction is still the
 * token given at construction, so a task for an earlier transaction leaves drainComplete alone.
 */
package app.call2;

public final class StateUpdateTask implements of.a_2 {
    public final int variant;
    public final CallV2Session owner;
    public final RtcWorkHandle token;

    public StateUpdateTask(CallV2Session callV2Session, RtcWorkHandle rtcWorkHandle, int i) {
        this.variant = i;
        this.owner = callV2Session;
        this.token = rtcWorkHandle;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                CallV2Session callV2Session = this.owner;
                if (callV2Session.activeTransaction == this.token) {
                    callV2Session.drainComplete = true;
                }
                return kotlin.Unit.INSTANCE;
            default:
                // The default variant also clears restartSent and polling; restartTimeMs gets a
                // new clock reading only when polling was already false.
                CallV2Session callV2Session2 = this.owner;
                callV2Session2.restartSent = false;
                if (!callV2Session2.polling) {
                    callV2Session2.restartTimeMs = (Long) callV2Session2.clock.invoke();
                }
                callV2Session2.polling = false;
                if (callV2Session2.activeTransaction == this.token) {
                    callV2Session2.drainComplete = true;
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
