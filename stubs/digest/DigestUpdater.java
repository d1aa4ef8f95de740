// Stand-in for Glide's Option.CacheKeyUpdater, written from its implementer here.
package digest;

import java.security.MessageDigest;

public interface DigestUpdater {
    /** Adds {@code keyBytes} and {@code value} of an option to a cache key digest. */
    void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
