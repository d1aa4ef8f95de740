// Stand-in for Kotlin's file helpers (kotlin.io FilesKt), written from their callers here.
package kf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/** Deleting trees, reading whole files and writing text. */
public class j_2 {

    /** Deletes {@code file} and everything under it; true when all of it is gone. */
    public static boolean V(File file) {
        boolean ok = true;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                ok &= V(child);
            }
        }
        return (file.delete() || !file.exists()) && ok;
    }

    /** The whole content of {@code file}. */
    public static byte[] W(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(32, file.length()));
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Writes {@code text} to {@code out} in {@code charset}. */
    public static void X(OutputStream out, String text, Charset charset) throws IOException {
        out.write(text.getBytes(charset));
    }
}
