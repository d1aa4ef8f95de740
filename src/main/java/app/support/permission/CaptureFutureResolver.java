/*
 * Only a private constructor and a final class, so it cannot be instantiated from outside or
 * extended.
 */
package app.support.permission;

/** Tags the future that completes after a capture, for debugging. */
public final class CaptureFutureResolver {
    private CaptureFutureResolver() {
    }
}
