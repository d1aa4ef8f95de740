// Stand-in for a Media3 source snapshot, written from its callers here.
package z3;

public interface Snapshot {
}
