// Stand-in for a random-bytes source for alphabets of up to 64 entries, written from its callers here.
package rb;

import java.security.SecureRandom;

/** Draws masked random bytes and keeps those that index the alphabet. */
public class a_2 implements qb.c_2 {
    private final SecureRandom random = new SecureRandom();

    @Override
    public byte[] l(int size, byte[] alphabet) {
        int mask = (2 << (31 - Integer.numberOfLeadingZeros(Math.max(alphabet.length - 1, 1)))) - 1;
        byte[] out = new byte[size];
        byte[] draw = new byte[1];
        for (int i = 0; i < size;) {
            random.nextBytes(draw);
            int index = draw[0] & mask;
            if (index < alphabet.length) {
                out[i++] = alphabet[index];
            }
        }
        return out;
    }
}
