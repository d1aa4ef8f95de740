// Stand-in for array generators handed to toArray(IntFunction), written from its callers here.
package org.apache.tika.embedder;

/** Makes arrays of a given size. */
public class ExternalEmbedder {
    /** A String array of the given size. */
    public static Object c(int size) {
        return new String[size];
    }

    /** An Object array of the given size. */
    public static Object b(int size) {
        return new Object[size];
    }
}
