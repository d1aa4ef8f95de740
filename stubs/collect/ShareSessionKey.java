// Stand-in for Guava's ImmutableList under a second name, written from its callers here (immutable.ShareSessionKey is the same class).
package collect;

/** A list that cannot change after it is built. */
public abstract class ShareSessionKey extends immutable.ShareSessionKey {
}
