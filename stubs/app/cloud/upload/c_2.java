// Stand-in for a random-bytes source for any alphabet size, written from its callers here.
package app.cloud.upload;

import java.security.SecureRandom;

public class c_2 implements qb.c_2 {
    public final int kind;
    private final SecureRandom random = new SecureRandom();

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override
    public byte[] l(int size, byte[] alphabet) {
        byte[] out = new byte[size];
        for (int i = 0; i < size; i++) {
            out[i] = alphabet[random.nextInt(alphabet.length)];
        }
        return out;
    }
}
