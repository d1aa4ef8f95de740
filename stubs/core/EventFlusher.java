// Stand-in for a library's buffered event writer, written from its callers here.
package core;

public interface EventFlusher {
    /** Writes out what is buffered. */
    void flush();
}
