// Stand-in for Guava's ImmutableSet (the track types a component holder of kind 14 keeps), written from its callers here.
package o4;

import java.util.AbstractSet;

/** A set that cannot change after it is built. */
public abstract class c_2 extends AbstractSet<Object> {
}
