// Stand-in for the Kotlin runtime's outlined data-class hash steps, written from its callers here.
package hashing;

public class HashBuilder {
    /** One hash step for a long field: (acc + its hash) * mult. */
    public static int combine(long value, int acc, int mult) {
        return (acc + Long.hashCode(value)) * mult;
    }
}
