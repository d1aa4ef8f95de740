// Stand-in for flutter_secure_storage's options, under the name the cipher factory takes.
package options;

import java.util.Map;

public class CipherOptions extends storage.StorageConfig {
    public CipherOptions(Map options) {
        super(options);
    }
}
