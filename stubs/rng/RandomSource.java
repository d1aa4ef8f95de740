// Stand-in for the Kotlin runtime's Random.Default, written from its callers here.
package rng;

/** A random number source; DEFAULT is shared. */
public class RandomSource extends java.util.Random {
    public static final RandomSource DEFAULT = new RandomSource();
}
