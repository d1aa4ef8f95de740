/*
 * Never instantiated; the private constructor leaves the class itself as the only marker.
 */
package app.cache;

/** Names a snapshot's completer: its tag is this class until the snapshot is queued. */
public final class SnapshotResolver {
    private SnapshotResolver() {
    }
}
