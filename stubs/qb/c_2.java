// Stand-in for a random-bytes source over an alphabet, written from its callers here.
package qb;

public interface c_2 {
    /** size bytes, each drawn from alphabet. */
    byte[] l(int size, byte[] alphabet);
}
