// Stand-in for several small library classes merged under one name (a path root that resolves names under it, a camera-pipe config holder), written from their callers here.
package g7;

import java.nio.file.Path;
import java.nio.file.Paths;

/** Holds o and p for the kind chosen by its constructor. */
public class e_2 {
    public final int kind;
    public final Object o;
    public final Object p;
    public final Object q;

    /** A root directory {@code base}, with its owner. */
    public e_2(Path base, int kind, Object owner) {
        this.kind = kind;
        this.o = base;
        this.p = owner;
        this.q = null;
    }

    /** A config holding {@code first} and {@code second}. */
    public e_2(Object first, Object second) {
        this.kind = 0;
        this.o = first;
        this.p = second;
        this.q = null;
    }

    /** {@code name} resolved under the root directory; a result outside the root throws. */
    public Path x(String name) {
        Path base = ((Path) o).toAbsolutePath().normalize();
        Path given = Paths.get(name);
        Path resolved = (given.isAbsolute() ? given : base.resolve(given)).normalize();
        if (!resolved.startsWith(base)) {
            throw new IllegalArgumentException("Path escapes its root: " + name);
        }
        return resolved;
    }
}
