/*
 * Records a suspended CallManager.capture call: on resumption it stores the result, sets the sign
 * bit of state, and re-enters capture with itself.
 */
package app.support.permission;

public final class CaptureContinuation extends ef.c_2 {
    public final CallManager owner;
    public CallManager session;
    public Object result;
    public int state;

    public CaptureContinuation(CallManager owner, ef.c_2 contextImpl) {
        super(contextImpl);
        this.owner = owner;
    }

    @Override
    public final Object m(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.capture(this);
    }
}
