// Stand-in for Firebase encoders' JSON encoder config (object and value encoders, fallback, null handling), written from its callers here.
package app.json;

import java.util.Map;

public final class EncodingOptions {
    public final Map<Class<?>, Object> first;
    public final Map<Class<?>, Object> second;
    public final Object third;
    /** Whether null values are left out. */
    public final boolean fourth;

    public EncodingOptions(Map<Class<?>, Object> first, Map<Class<?>, Object> second, Object third, boolean fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
