/*
 * Accepts only regular files whose name ends in ".img"; directories are rejected even when they
 * carry that suffix.
 */
package bridge;

import java.io.File;
import java.io.FileFilter;

/** Accepts the cached image files (named by imageCacheName, ending in ".img"). */
public final class CacheFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().endsWith(".img");
    }
}
