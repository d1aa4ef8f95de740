// Stand-in for Play services' remote call, written from its callers here.
package remote;

/** A call to a Play services client whose outcome goes to a completion source. */
public interface RemoteCall {
    void accept(Object client, Object completion);
}
