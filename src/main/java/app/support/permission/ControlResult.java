/*
 * LinkedHashSet is not thread-safe, hence the separate lock object; it keeps jobs in insertion
 * order without duplicates.
 */
package app.support.permission;

import java.util.LinkedHashSet;
import java.util.Set;

/** The jobs still running for a control request; guarded by lock. */
public final class ControlResult {
    public final Object lock = new Object();
    public final Set<Object> pending = new LinkedHashSet<>();
}
