// Stand-in for the Kotlin runtime's file root length (FilesKt getRootLength), written from its callers here.
package paths;

import java.io.File;

public final class PathRoots {
    private PathRoots() {
    }

    /** How many leading chars of path are its root: "/" is 1, "//host/share/" and "C:\\" include all. */
    public static int rootLength(String path) {
        char sep = File.separatorChar;
        int first = path.indexOf(sep);
        if (first == 0) {
            if (path.length() > 1 && path.charAt(1) == sep) {
                int next = path.indexOf(sep, 2);
                if (next >= 0) {
                    next = path.indexOf(sep, next + 1);
                    return next >= 0 ? next + 1 : path.length();
                }
            }
            return 1;
        }
        if (first > 0 && path.charAt(first - 1) == ':') {
            return first + 1;
        }
        return first == -1 && path.endsWith(":") ? path.length() : 0;
    }
}
