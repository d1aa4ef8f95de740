/*
 * Single-method handler that is called with an app.files.FileOps and two values and returns its
 * result as Object.
 */
package app.capture;

import app.files.FileOps;

/** Handles a call on ops with the two values registered for this handler. */
public interface CallHandler {
    Object handle(FileOps ops, Object first, Object second);
}
