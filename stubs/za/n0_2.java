// Stand-in for Guava's ImmutableMap, written from its callers here.
package za;

import java.util.AbstractMap;

/** A map that cannot change after it is built. */
public abstract class n0_2 extends AbstractMap<Object, Object> {
}
