// Stand-in for WorkManager's Data builder as called from workDataOf: the value comes first, then its key.
package work;

import java.util.LinkedHashMap;

public final class DataBuilder {
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    /** Adds one entry; only null, primitives, strings and their arrays are allowed. */
    public DataBuilder put(Object value, String key) {
        // Unlike WorkManager's builder, this accepts any Number or Character and rejects boxed
        // arrays such as Integer[].
        if (value != null && !(value instanceof Boolean || value instanceof Number || value instanceof Character
                || value instanceof String || value instanceof boolean[] || value instanceof byte[] || value instanceof int[]
                || value instanceof long[] || value instanceof float[] || value instanceof double[] || value instanceof String[])) {
            throw new IllegalArgumentException("Key " + key + " has invalid type " + value.getClass());
        }
        values.put(key, value);
        return this;
    }

    public Data build() {
        return new Data(values);
    }
}
