/*
 * Checks that SecureBytes keeps its own copy, compares against it, and lends a copy that is zeroed
 * after use. close must zero the stored array and stop use. Sizes are limited to 1 through 8192
 * bytes.
 */
package app.call2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SecureBytesTest {

    @Test
    public void keepsAPrivateCopyAndMatchesIt() {
        byte[] source = {1, 2, 3};
        SecureBytes secret = new SecureBytes(source);
        // Changing the source after construction leaves the secret as it was, so the secret holds
        // a separate array.
        source[0] = 9;
        assertTrue(secret.matches(new byte[] {1, 2, 3}));
        assertFalse(secret.matches(new byte[] {9, 2, 3}));
        // toString must not show the stored byte values.
        assertFalse(secret.toString().contains("1"));
    }

    @Test
    public void useHandsOutAWipedCopy() {
        SecureBytes secret = new SecureBytes(new byte[] {4, 5});
        byte[][] seen = new byte[1][];
        // use gives the function a copy that holds the value while the function runs and is zeroed
        // afterwards, while the stored secret still matches.
        assertEquals("ok", secret.use(b -> {
            seen[0] = (byte[]) b;
            assertArrayEquals(new byte[] {4, 5}, seen[0]);
            return "ok";
        }));
        assertArrayEquals(new byte[] {0, 0}, seen[0]);
        assertTrue(secret.matches(new byte[] {4, 5}));
    }

    @Test
    public void closeWipesAndDisablesUse() {
        SecureBytes secret = new SecureBytes(new byte[] {7});
        // Keeps a reference to the internal array to show that close zeroes that same array.
        byte[] held = secret.bytes;
        secret.close();
        assertArrayEquals(new byte[] {0}, held);
        assertFalse(secret.matches(new byte[] {7}));
        assertThrows(IllegalArgumentException.class, () -> secret.use(b -> null));
        // A second close does not throw.
        secret.close();
    }

    @Test
    public void sizeMustBeBetweenOneAnd8192Bytes() {
        // 8192 bytes is the largest size accepted; an empty array and 8193 bytes are rejected.
        new SecureBytes(new byte[8192]);
        assertThrows(IllegalArgumentException.class, () -> new SecureBytes(new byte[0]));
        assertThrows(IllegalArgumentException.class, () -> new SecureBytes(new byte[8193]));
    }
}
