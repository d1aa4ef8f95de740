/*
 * Records a suspended KeyRequestHandler.release call: on resumption it stores the value, sets the
 * sign bit of state, and calls release again with itself, passing null for the other five
 * arguments.
 */
package app.support.permission;

public final class ReleaseContinuation extends ef.c_2 {
    public final KeyRequestHandler owner;
    public pf.q_2 signal;
    public Object value;
    public int state;

    public ReleaseContinuation(KeyRequestHandler owner, ef.c_2 contextImpl) {
        super(contextImpl);
        this.owner = owner;
    }

    @Override
    public final Object m(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.release(null, null, null, null, null, this);
    }
}
