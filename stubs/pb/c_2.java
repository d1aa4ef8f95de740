// Stand-in for Media3's extension-loader constructor supplier, written from its callers here.
package pb;

import java.io.IOException;
import java.lang.reflect.Constructor;

public interface c_2 {
    /** The extension's constructor; ClassNotFoundException when the extension is not present. */
    Constructor<?> k() throws Exception;

    /** Fails with message followed by the value that was not expected. */
    static void o(Object value, String message) throws IOException {
        throw new IOException(message + value);
    }
}
