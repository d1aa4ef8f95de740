/*
 * Checks FileLocks.withFileLock, which runs a body while holding an exclusive lock on a file and
 * returns the body's result. The lock file is created with owner-only read and write permissions.
 * The lock is released even when the body throws. A directory path fails with a ShareException
 * whose reason is INVALID, and a second caller blocks until the holder finishes.
 */
package app.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileLocksTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void createsOwnerOnlyLockFileAndReleasesAfterAFailingBlock() throws Exception {
        Path lock = tmp.getRoot().toPath().resolve(".lock");
        assertThrows(IllegalStateException.class, () -> FileLocks.withFileLock(lock, () -> {
            throw new IllegalStateException("body failed");
        }));
        assertEquals("rw-------", PosixFilePermissions.toString(Files.getPosixFilePermissions(lock)));
        // A second lock on the same file succeeds, which shows the failing body released it.
        assertEquals(7, FileLocks.withFileLock(lock, () -> 7));
    }

    @Test
    public void aDirectoryIsRejectedAsInvalid() throws Exception {
        Path lock = tmp.newFolder("dir.lock").toPath();
        ShareException thrown = assertThrows(ShareException.class, () -> FileLocks.withFileLock(lock, () -> 1));
        assertEquals(FailureReason.INVALID, thrown.reason);
    }

    @Test
    public void anotherThreadWaitsForTheHolder() throws Exception {
        Path lock = tmp.getRoot().toPath().resolve("shared.lock");
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // The holder signals once it has the lock, then keeps it until release is counted down or
        // five seconds pass.
        Thread holder = new Thread(() -> FileLocks.withFileLock(lock, () -> {
            held.countDown();
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            return null;
        }));
        holder.start();
        assertTrue(held.await(5, TimeUnit.SECONDS));
        // Releases the holder after about 200 ms from a separate thread, because the main thread
        // will be blocked inside withFileLock.
        new Thread(() -> {
            try {
                Thread.sleep(200);
            } catch (InterruptedException ignored) {
            }
            release.countDown();
        }).start();
        long start = System.nanoTime();
        assertEquals("mine", FileLocks.withFileLock(lock, () -> "mine"));
        // Checking for 150 ms rather than the full 200 allows for timing slack while still proving
        // the main thread waited.
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(150));
        holder.join();
    }
}
