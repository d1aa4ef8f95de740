// Stand-in for AndroidX collection's ArrayMap, on the JDK's HashMap; written from its callers here.
package n1;

import java.util.HashMap;

public class e_2<K, V> extends HashMap<K, V> {
}
