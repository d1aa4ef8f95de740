// Stand-in for Kotlin's MapBuilder (buildMap): a map filled by put; build() hands out the same map, as Kotlin's does.
package builders;

import java.util.LinkedHashMap;

public final class InitialOpenEvent extends LinkedHashMap<String, Object> {
    public InitialOpenEvent build() {
        // The map stays mutable; Kotlin's MapBuilder.build() seals it.
        return this;
    }
}
