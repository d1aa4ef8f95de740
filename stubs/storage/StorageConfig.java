// Stand-in for flutter_secure_storage's options, written from its callers here.
package storage;

import java.util.Map;

/** The storage options; a keyCipherAlgorithm option other than the default adds to the key alias. */
public class StorageConfig {
    public final Map options;

    public StorageConfig(Map options) {
        this.options = options;
    }

    public String aliasSuffix() {
        Object algorithm = options == null ? null : options.get("keyCipherAlgorithm");
        return algorithm == null || "RSA_ECB_PKCS1Padding".equals(algorithm) ? "" : "_" + algorithm;
    }
}
