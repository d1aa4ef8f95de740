/*
 * Records a suspended KeyRequestHandler.awaitSignal call: on resumption it stores the result, sets
 * the sign bit of state, and re-enters awaitSignal with itself.
 */
package app.support.permission;

public final class OwnerContinuation extends ef.c_2 {
    public final KeyRequestHandler owner;
    public pf.q_2 signal;
    public Object result;
    public int state;

    public OwnerContinuation(KeyRequestHandler owner, ef.c_2 contextImpl) {
        super(contextImpl);
        this.owner = owner;
    }

    @Override
    public final Object m(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.awaitSignal(this);
    }
}
