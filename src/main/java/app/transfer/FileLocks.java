/*
 * Runs a block while holding two locks on one path: a per-path ReentrantLock from the shared locks
 * map, then an OS file lock on a channel opened for that path. Each stage waits up to 2 seconds. A
 * timeout, an interruption or re-entry from the same thread becomes a BUSY ShareException, and a
 * path that is not a regular file becomes INVALID. Locks are released in reverse order, and the
 * block's result or exception is passed through.
 */
package app.transfer;

import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public abstract class FileLocks {
    public static final ConcurrentHashMap locks = new ConcurrentHashMap<>();
    public static final FileAttribute permissions = PosixFilePermissions.asFileAttribute(NotificationChannels.ownerOnlyPermissions());

    public static Object withFileLock(Path file, of.a_2 block) {
        try {
            ReentrantLock threadLock = (ReentrantLock) locks.computeIfAbsent(file, new LockFactoryAdapter(1, new LockFactory(1)));
            // Re-entry on the same thread fails fast instead of nesting, since the same JVM cannot
            // take an overlapping file lock twice.
            if (threadLock.isHeldByCurrentThread()) {
                throw new ShareException(FailureReason.BUSY);
            }
            try {
                if (!threadLock.tryLock(2L, TimeUnit.SECONDS)) {
                    throw new ShareException(FailureReason.BUSY);
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag before turning the interruption into BUSY.
                Thread.currentThread().interrupt();
                throw new ShareException(FailureReason.BUSY);
            }
            try {
                // Anything other than a plain file, such as a directory, is rejected as INVALID
                // before it is opened.
                if (Files.exists(file, LinkOption.NOFOLLOW_LINKS) && !Files.isRegularFile(file, LinkOption.NOFOLLOW_LINKS)) {
                    throw new ShareException(FailureReason.INVALID);
                }
                // CREATE applies the owner-only permissions only when the file is new, and
                // NOFOLLOW_LINKS makes the open fail on a symlink.
                FileChannel channel = FileChannel.open(file,
                        kotlin.collections.SetsKt.setOf(new OpenOption[]{StandardOpenOption.CREATE, StandardOpenOption.READ,
                        StandardOpenOption.WRITE, LinkOption.NOFOLLOW_LINKS}), permissions);
                Throwable failure = null;
                try {
                    // Checked again after opening, because the path can change between the first
                    // check and the open.
                    if (!Files.isRegularFile(file, LinkOption.NOFOLLOW_LINKS)) {
                        throw new ShareException(FailureReason.INVALID);
                    }
                    long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(2L);
                    while (true) {
                        FileLock fileLock = null;
                        try {
                            fileLock = channel.tryLock();
                        } catch (OverlappingFileLockException e) {
                        }
                        if (fileLock != null) {
                            Object result;
                            try {
                                result = block.a();
                            } catch (Throwable th) {
                                // Releases the file lock, attaching any release error as
                                // suppressed, before the block's failure is rethrown.
                                kotlin.jdk7.AutoCloseableKt.closeFinally(fileLock, th);
                                throw th;
                            }
                            kotlin.jdk7.AutoCloseableKt.closeFinally(fileLock, null);
                            return result;
                        }
                        // Polls every 5 ms, so the 2 s deadline allows roughly 400 attempts.
                        if (System.nanoTime() >= deadline) {
                            throw new ShareException(FailureReason.BUSY);
                        }
                        try {
                            Thread.sleep(5L);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            throw new ShareException(FailureReason.BUSY);
                        }
                    }
                } catch (Throwable th) {
                    failure = th;
                    throw th;
                } finally {
                    ba.d_2.f(channel, failure);
                }
            } finally {
                // Unlocked last, so no other thread of this process gets past the thread lock
                // until the file lock and channel are finished.
                threadLock.unlock();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
