// Stand-in for Camera2-pipe's kinds of resources shut down together, written from its callers here.
package scope;

public enum ResourceKind {
    THREAD
}
