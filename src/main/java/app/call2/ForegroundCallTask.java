package app.call2;

/**
 * Run inside the scope's exclusive section once an incoming call's session is finished (kind 2):
 * the background call is moved out of the foreground mode.
 */
public final class ForegroundCallTask implements of.a_2 {
    public final ForegroundCallScope scope;
    public final String callId;
    public final int kind;

    public ForegroundCallTask(ForegroundCallScope scope, String callId, int kind) {
        this.scope = scope;
        this.callId = callId;
        this.kind = kind;
    }

    @Override
    public Object a() {
        scope.setCallMode(callId, false);
        return kotlin.Unit.INSTANCE;
    }
}
