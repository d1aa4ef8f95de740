// Stand-in for a bundled library's per-class registry entry, written from its callers here (they only name the type).
package types;

public interface TypeEntry {
}
