// Stand-in for the Kotlin runtime's ArrayDeque, written from its callers here.
package collections;

/**
 * Rejects null elements and has no index access, unlike Kotlin's ArrayDeque.
 */
public class Buffer extends java.util.ArrayDeque<Object> {
}
