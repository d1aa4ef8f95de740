// Stand-in for Tink's util.SecretBytes: secret key bytes, kept as a copy.
package bytes;

import data.Bytes;

public class SecretBytes extends Bytes {
    private SecretBytes(byte[] data) {
        super(data);
    }

    public static SecretBytes copyFrom(byte[] data) {
        return new SecretBytes(data);
    }
}
