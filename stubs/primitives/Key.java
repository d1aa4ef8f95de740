// Stand-in for Tink's Mac primitive.
package primitives;

import java.security.GeneralSecurityException;

public interface Key {
    byte[] computeMac(byte[] data) throws GeneralSecurityException;

    /** Throws unless mac is the tag of data. */
    void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException;
}
