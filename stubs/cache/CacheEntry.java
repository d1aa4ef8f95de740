// Stand-in for a library's cache entry that a permission request is resolved with (its callers only name the type).
package cache;

public interface CacheEntry {
}
