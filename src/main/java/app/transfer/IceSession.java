/*
 * Holds a closed flag that starts false and is atomic, so threads can test and set it together.
 */
package app.transfer;

import java.util.concurrent.atomic.AtomicBoolean;

/** A peer session whose ICE candidates are added; closed once it ends. */
public class IceSession {
    public final AtomicBoolean closed = new AtomicBoolean();
}
