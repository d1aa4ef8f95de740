// Stand-in for a data-class hash helper, written from its callers here.
package hashing;

/** Mixes a long into a running hash. */
public class HashCodes {
    /** Adds the long's hash to a running hash and multiplies for the next field. */
    public static int hashLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
