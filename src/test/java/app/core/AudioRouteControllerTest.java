/*
 * Checks that AudioRouteController maps an accounts-v1 relative path onto a directory that exists
 * under a real temp root. A path with a parent segment, or one naming an account directory that is
 * not there, must throw.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class AudioRouteControllerTest {
    @Test
    public void acceptsOnlyAnExistingAccountCipherDirectoryUnderTheRoot() throws Exception {
        Path root = Files.createTempDirectory("root").toRealPath();
        Path cipher = Files.createDirectories(root.resolve("user_1/messenger/transfers/cipher"));

        // The accounts-v1 prefix is dropped and the rest of the path is resolved under root to the
        // cipher directory created above.
        AudioRouteController accepted = new AudioRouteController("accounts-v1/user_1/messenger/transfers/cipher", root);
        assertEquals(cipher, accepted.target);

        // The .. segment is rejected, and so is user_2, whose directory was never created.
        assertThrows(IllegalArgumentException.class,
                () -> new AudioRouteController("accounts-v1/../messenger/transfers/cipher", root));
        assertThrows(IllegalArgumentException.class,
                () -> new AudioRouteController("accounts-v1/user_2/messenger/transfers/cipher", root));
    }
}
