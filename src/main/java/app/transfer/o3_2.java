/*
 * Single-method callback with no arguments or result, usable as a lambda.
 */
package app.transfer;

/** Called once when an upload has to wait for a free slot. */
@FunctionalInterface
public interface o3_2 {
    void a();
}
