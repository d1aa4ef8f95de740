// Stand-in for the Kotlin runtime's file extension functions (deleteRecursively, copyTo), written from its callers here.
package files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /** Deletes the file or the directory with all it holds; true when nothing is left. */
    public static boolean deleteRecursively(File file) {
        boolean ok = true;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) ok &= deleteRecursively(child);
        }
        return (file.delete() || !file.exists()) && ok;
    }

    /** Copies the file to target, which must not exist yet; the copy is returned. */
    public static File copyTo(File source, File target) throws IOException {
        return copyTo(source, target, false);
    }

    public static File copyTo(File source, File target, boolean overwrite) throws IOException {
        // Kotlin throws its NoSuchFileException and FileAlreadyExistsException here, both
        // IOExceptions; this stub throws FileNotFoundException and a plain IOException.
        if (!source.exists()) throw new java.io.FileNotFoundException(source + ": The source file doesn't exist.");
        if (target.exists()) {
            if (!overwrite || !target.delete()) throw new IOException(target + ": The destination file already exists.");
        }
        if (source.isDirectory()) {
            if (!target.mkdirs()) throw new IOException(target + ": Failed to create target directory.");
            return target;
        }
        File parent = target.getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) >= 0) out.write(buffer, 0, n);
        }
        return target;
    }
}
