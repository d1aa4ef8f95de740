/*
 * Keeps small files inside one owner-only directory, which the constructor creates and resolves to
 * its real path. Entry names pass one strict check before any file is touched. Reads are
 * size-bounded and fail if the file changes while being read. Writes go to a temporary file that
 * is flushed and then atomically renamed over the entry, followed by a flush of the directory.
 * runLocked serialises callers through a ".lock" file in the same directory.
 */
package app.transfer;

import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class FileStore {
    public static final FileAttribute ownerOnlyAttribute = PosixFilePermissions.asFileAttribute(NotificationChannels.ownerOnlyPermissions());
    public final Path root;

    public FileStore(Path root) {
        try {
            // The root must end up a real directory, not a symbolic link to one; its real path is
            // stored so every later resolve starts from the canonical location.
            PathUtils.createDirectories(root, new FileAttribute[0]);
            if(!Files.isDirectory(root, LinkOption.NOFOLLOW_LINKS)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            Path path0 = root.toRealPath();
            this.root = path0;
            PathUtils.setPermissions(this.root, PathUtils.ownerOnlyPermissions());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The body runs while FileLocks holds the lock for root/.lock, and its result is returned as
     * is.
     */
    public final Object runLocked(of.a_2 body) {
        ConcurrentHashMap locks = FileLocks.locks;
        Path path0 = PathUtils.lockPath(this.root);
        return FileLocks.withFileLock(path0, body);
    }

    /**
     * Accepted names are 1 to 100 characters from lowercase letters, digits, '.' and '-', except
     * "." and "..". With no separator allowed, the result is always a direct child of root. For
     * example, "state.json" is accepted, while "../x" and "A" throw.
     */
    public final Path resolveEntry(String name) {
        if(!name.equals(".") && !name.equals("..")) {
            Pattern pattern0 = Pattern.compile("[a-z0-9.-]{1,100}");
            if(pattern0.matcher(name).matches()) {
                return PathUtils.resolveChild(name, this.root);
            }
        }
        throw new IllegalArgumentException("Failed requirement.");
    }

    /**
     * Returns null when the entry does not exist. It throws when the entry is not a regular file
     * (a symbolic link is not followed) or is larger than maxBytes.
     */
    public final byte[] readBounded(int maxBytes, String name) {
        try {
            Path path0 = this.resolveEntry(name);
            LinkOption linkOption0 = LinkOption.NOFOLLOW_LINKS;
            BasicFileAttributes basicFileAttributes0;
            try {
                basicFileAttributes0 = Files.readAttributes(path0, BasicFileAttributes.class, linkOption0);
            } catch(NoSuchFileException e) {
                return null;
            }
            if(basicFileAttributes0.isRegularFile()) {
                FileChannel fileChannel0 = FileChannel.open(path0, kotlin.collections.SetsKt.setOf(new OpenOption[]{StandardOpenOption.READ, linkOption0}));
                byte[] result;
                try {
                    long v = fileChannel0.size();
                    // Example: with maxBytes 100, a 150-byte file throws here before any buffer is
                    // allocated.
                    if(0L > v || v > maxBytes) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    int v2 = (int)v;
                    // One spare byte shows whether the file grew after its size was read
                    ByteBuffer byteBuffer0 = ByteBuffer.allocate(v2 + 1);
                    while(byteBuffer0.hasRemaining() && fileChannel0.read(byteBuffer0) >= 0) {
                    }
                    // Example: a 10-byte file gets an 11-byte buffer. If it grew to 12 bytes
                    // meanwhile, 11 bytes are read and position 11 ≠ 10 rejects the read; a shrink
                    // is caught by the same check or by the second size call.
                    if(byteBuffer0.position() != v || fileChannel0.size() != v) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    byte[] arr_b = byteBuffer0.array();
                    // The spare byte is dropped, so exactly size bytes are returned.
                    result = Arrays.copyOf(arr_b, v2);
                }
                catch(Throwable throwable0) {
                    try {
                        throw throwable0;
                    }
                    finally {
                        ba.d_2.f(fileChannel0, throwable0);
                    }
                }
                fileChannel0.close();
                return result;
            }
            throw new IllegalArgumentException("Failed requirement.");
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Forces the directory itself to storage, so a rename just done inside it is recorded durably
     * and not only the file contents.
     */
    public final void syncDirectory() {
        try {
            FileChannel fileChannel0 = FileChannel.open(this.root, StandardOpenOption.READ);
            try {
                fileChannel0.force(true);
            }
            catch(Throwable throwable0) {
                try {
                    throw throwable0;
                }
                finally {
                    ba.d_2.f(fileChannel0, throwable0);
                }
            }
            fileChannel0.close();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Writes into a temporary file first and then moves it over the entry atomically
    public final void writeAtomically(String name, byte[] bytes) {
        try {
            // The temporary name bypasses resolveEntry; a random UUID, together with CREATE_NEW
            // below, keeps concurrent writers from opening the same file.
            Path path0 = PathUtils.resolveChild("pending-" + UUID.randomUUID(), this.root);
            FileChannel fileChannel0;
            try {
                // CREATE_NEW fails rather than reuse an existing file, and the file is created
                // owner-only from the start.
                fileChannel0 = FileChannel.open(path0, kotlin.collections.SetsKt.setOf(new OpenOption[]{StandardOpenOption.CREATE_NEW, StandardOpenOption.WRITE, LinkOption.NOFOLLOW_LINKS}), FileStore.ownerOnlyAttribute);
            }
            catch(Throwable throwable) {
                NotificationChannels.deleteFileIfExists(path0);
                throw throwable;
            }
            try {
                ByteBuffer byteBuffer0 = ByteBuffer.wrap(bytes);
                while(byteBuffer0.hasRemaining()) {
                    fileChannel0.write(byteBuffer0);
                }
                // Contents are forced before the rename, so the entry never points at data that
                // has not reached storage.
                fileChannel0.force(true);
            }
            catch(Throwable throwable0) {
                try {
                    ba.d_2.f(fileChannel0, throwable0);
                    throw throwable0;
                }
                catch(Throwable throwable) {
                    NotificationChannels.deleteFileIfExists(path0);
                    throw throwable;
                }
            }
            try {
                fileChannel0.close();
                // REPLACE_EXISTING with ATOMIC_MOVE swaps the entry in one step: readers see
                // either the old file or the whole new one.
                NotificationChannels.moveFile(path0, this.resolveEntry(name), new CopyOption[]{StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING});
                this.syncDirectory();
            }
            catch(Throwable throwable) {
                NotificationChannels.deleteFileIfExists(path0);
                throw throwable;
            }
            // After a successful move the temporary path no longer exists, so this delete finds
            // nothing to remove.
            NotificationChannels.deleteFileIfExists(path0);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
