// Stand-in for a camera plugin proxy whose one value the Dart side reads.
package state;

public class Snapshot {
    public final Object value;

    public Snapshot(Object value) {
        this.value = value;
    }
}
