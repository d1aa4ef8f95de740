/*
 * Maps identifiers to objects in a concurrent map. Adding under an identifier already in use
 * replaces the earlier object, and the map rejects null instances.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The pigeon instance manager: objects the Dart side created, by their identifier. */
public class InstanceRegistry {
    public final Map<Long, Object> instances = new ConcurrentHashMap<>();

    public void add(long identifier, Object instance) {
        instances.put(identifier, instance);
    }
}
