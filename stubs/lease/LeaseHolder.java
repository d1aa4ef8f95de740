// Stand-in for a holder of a coroutine scope that is cancelled when the lease ends, written from its callers here.
package lease;

public class LeaseHolder {
    public final Object scope;

    public LeaseHolder(Object scope) {
        this.scope = scope;
    }
}
