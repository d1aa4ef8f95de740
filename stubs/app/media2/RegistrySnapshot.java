// Stand-in for Tink's PrimitiveRegistry, written from its callers here.
package app.media2;

import java.util.Map;

/** Primitive constructors by ConstructorKey and primitive wrappers by class. */
public class RegistrySnapshot {
    public final Map constructors;
    public final Map wrappers;

    public RegistrySnapshot(Map constructors, Map wrappers) {
        this.constructors = constructors;
        this.wrappers = wrappers;
    }
}
