/*
 * Keeps delivered states and runs an action only for a state not yet delivered.
 */
package history;

import callbacks.ValueSupplier;

/** A bounded history of delivered states; deliver runs the action for a state not yet delivered. */
public abstract class StateHistory {
    public abstract void resume(String key, long now, ValueSupplier action);

    public final void deliver(String state, long now, ValueSupplier action) {
        // The state string itself serves as the key that resume() checks.
        resume(state, now, action);
    }
}
