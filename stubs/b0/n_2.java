// Stand-in for small library holders merged under one name (Firebase's ComponentContainer, giving a registered component by class; a capture callback holder in s), written from their callers here.
package b0;

import java.util.HashMap;
import java.util.Map;

/** Components registered by class; s holds the callback of the capture role. */
public class n_2 {
    public Object s;
    private final Map<Class<?>, Object> components = new HashMap<>();

    /** Registers {@code component} under {@code type}. */
    public <T> void put(Class<T> type, T component) {
        components.put(type, component);
    }

    /** The component registered under {@code type}, or null. */
    public Object b(Class<?> type) {
        return components.get(type);
    }
}
