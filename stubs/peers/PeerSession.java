// Stand-in for a peer session, written from its callers here.
package peers;

/** A peer session; link is its connection while one exists. */
public class PeerSession {
    public Object link;
}
