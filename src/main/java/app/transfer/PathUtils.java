/*
 * Static helpers over java.nio Path and Files; checked I/O exceptions from Files escape unchanged
 * as unchecked throws.
 */
package app.transfer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;

public abstract class PathUtils {
    /**
     * getName is zero-based, so index 1 is the second element; a path with fewer elements throws
     * IllegalArgumentException. thirdNameElement does the same with index 2.
     */
    public static Path secondNameElement(Path path) {
        return path.getName(1);
    }

    public static Path thirdNameElement(Path path) {
        return path.getName(2);
    }

    /**
     * Arguments come name first, then base directory: ("a", /x) gives /x/a.
     */
    public static Path resolveChild(String name, Path path) {
        return path.resolve(name);
    }

    public static Path lockPath(Path path) {
        return path.resolve(".lock");
    }

    /**
     * Read, write and execute for the owner only, nothing for group or others.
     */
    public static Set ownerOnlyPermissions() {
        return PosixFilePermissions.fromString("rwx------");
    }

    public static void setPermissions(Path path, Set permissions) {
        try {
            Files.setPosixFilePermissions(path, permissions);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void createDirectories(Path path, FileAttribute[] attributes) {
        try {
            Files.createDirectories(path, attributes);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
