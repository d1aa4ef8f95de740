// Stand-in for an insertion-ordered map, written from its callers here.
package maps;

import java.util.LinkedHashMap;

public class OrderedMap extends LinkedHashMap {
    public OrderedMap(int initialCapacity) {
        super(initialCapacity);
    }
}
