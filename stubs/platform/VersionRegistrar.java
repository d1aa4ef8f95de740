// Stand-in for Firebase's GlobalLibraryVersionRegistrar: versions registered outside the component graph.
package platform;

import java.util.HashSet;
import java.util.Set;

public final class VersionRegistrar {
    public static volatile VersionRegistrar instance;
    public final Set<LibraryVersion> versions = new HashSet<>();
    public final int kind;

    public VersionRegistrar(int kind) {
        this.kind = kind;
    }
}
