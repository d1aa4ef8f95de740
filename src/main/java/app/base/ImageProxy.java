/*
 * Redeclares close without a throws clause, so try-with-resources needs no checked exception
 * handling.
 */
package app.base;

/** A captured image that must be closed once used. */
public interface ImageProxy extends AutoCloseable {
    @Override
    void close();
}
