// Stand-in for WorkManager's Data, written from its callers here.
package androidx.work;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Key-value input or output of a work request. */
public class Data {
    public static final Data EMPTY = new Data(new LinkedHashMap<>());
    public final Map<String, Object> values;

    public Data(Map<String, ?> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<String, Object>(values));
    }

    public Data(Data other) {
        this(other.values);
    }

    /** The value as a string, or null when absent or of another type. */
    public final String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public final long getLong(String key) {
        return getLong(key, 0L);
    }

    public final long getLong(String key, long defaultValue) {
        Object value = values.get(key);
        // WorkManager's Data returns the default unless the value is a Long. This stub also reads
        // an Integer.
        return value instanceof Long || value instanceof Integer ? ((Number) value).longValue() : defaultValue;
    }

    public final int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Data && values.equals(((Data) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Data " + values;
    }

    /** Collects values and builds a Data. */
    public static class Builder {
        public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

        /**
         * WorkManager's Builder rejects values of unsupported types. This stub stores any value.
         */
        public Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder putString(String key, String value) {
            return put(key, value);
        }

        public Builder putAll(Data data) {
            values.putAll(data.values);
            return this;
        }

        public Data build() {
            return new Data(values);
        }
    }
}
