/*
 * Gives processor work a per-chunk key; a null chunk throws NullPointerException.
 */
package app.support.permission;

import chunks.Chunk;

/** Keys processor work by the chunk it belongs to. */
public class Permissions {
    /** The key work for chunk is submitted under: the chunk's id. */
    public static Object keyOf(Chunk chunk) {
        return chunk.id;
    }
}
