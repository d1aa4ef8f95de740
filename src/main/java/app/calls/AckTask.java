/*
 * Holds the FileOps registry a listener belongs to; the host is set once, at construction.
 */
package app.calls;

/** A listener bound to the host whose registry it joins. */
public class AckTask {
    public final FileOps host;

    public AckTask(FileOps host) {
        this.host = host;
    }

    public FileOps getHost() {
        return host;
    }
}
