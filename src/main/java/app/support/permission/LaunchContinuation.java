/*
 * Records a suspended SessionStarter.launch call: on resumption it stores the value, sets the sign
 * bit of state, and calls launch again with this object and null for the other two arguments.
 */
package app.support.permission;

public final class LaunchContinuation extends ef.c_2 {
    public final SessionStarter owner;
    public Object value;
    public SessionHandle handle;
    public ErrorCode stateHolder;
    public int state;

    public LaunchContinuation(SessionStarter owner, ef.c_2 contextImpl) {
        super(contextImpl);
        this.owner = owner;
    }

    @Override
    public final Object m(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        return SessionStarter.launch(this.owner, null, null, this);
    }
}
