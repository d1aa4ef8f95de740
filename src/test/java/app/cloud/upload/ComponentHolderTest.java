/*
 * Builds a real directory tree in a temp folder and checks that ComponentHolder.resolveSafePath
 * returns a multipart directory under a cloud directory. The same kind of path under any other
 * parent must fail with reason INVALID.
 */
package app.cloud.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.transfer.FailureReason;
import app.transfer.ShareException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class ComponentHolderTest {
    @Test
    public void resolveSafePathAcceptsOnlyCloudMultipartDirectories() throws Exception {
        // toRealPath turns the root into its resolved form, which the result of resolveSafePath is
        // compared against.
        Path root = Files.createTempDirectory("scan").toRealPath();
        Path good = Files.createDirectories(root.resolve("x").resolve("cloud").resolve("multipart"));
        Path other = Files.createDirectories(root.resolve("x").resolve("other").resolve("multipart"));
        ComponentHolder holder = new ComponentHolder(root, 0, null);

        assertEquals(good, holder.resolveSafePath(good.toString()));
        // The catch takes any Exception so that the test can check the type and the reason itself.
        try {
            holder.resolveSafePath(other.toString());
            fail("expected an INVALID ShareException");
        } catch (Exception e) {
            assertTrue(e instanceof ShareException);
            assertEquals(FailureReason.INVALID, ((ShareException) e).reason);
        }
    }
}
