// Stand-in for a bridge that resets its render guard under the guard's lock, written from its callers here.
package bridge;

public class SyncBridge {
    public Object connection;
    public Object guard;
}
