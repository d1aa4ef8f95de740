// Stand-in for the Kotlin runtime's EmptySet, written from its callers here.
package collect;

/** The shared empty set. */
public class EmptySetHolder {
    public static final collections.EmptySet INSTANCE = collections.EmptySet.INSTANCE;
}
