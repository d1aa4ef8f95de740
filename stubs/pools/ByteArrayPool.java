// Stand-in for Glide's ArrayPool, written from its callers here.
package pools;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/** Reuses arrays that were put back; get hands out one at least size long. */
public class ByteArrayPool {
    private final List<Object> free = new ArrayList<>();

    public synchronized Object get(int size, Class<?> arrayClass) {
        for (int i = 0; i < free.size(); i++) {
            Object array = free.get(i);
            // Takes the first array that fits and never evicts; Glide's LruArrayPool takes the
            // smallest fit under a byte cap.
            if (array.getClass() == arrayClass && Array.getLength(array) >= size) {
                return free.remove(i);
            }
        }
        return Array.newInstance(arrayClass.getComponentType(), size);
    }

    public synchronized void put(Object array) {
        free.add(array);
    }
}
