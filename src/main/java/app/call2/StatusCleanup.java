package app.call2;

/**
 * Run inside the scope's exclusive section when a call leg reports "ended" or
 * "answered_elsewhere" (kind 7): the foreground call of that id is dropped from the scope.
 */
public final class StatusCleanup implements of.a_2 {
    public final ForegroundCallScope scope;
    public final String callId;
    public final int kind;

    public StatusCleanup(ForegroundCallScope scope, String callId, int kind) {
        this.scope = scope;
        this.callId = callId;
        this.kind = kind;
    }

    @Override
    public Object a() {
        scope.dropScope(callId);
        return kotlin.Unit.INSTANCE;
    }
}
