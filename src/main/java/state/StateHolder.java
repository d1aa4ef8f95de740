/*
 * holders is a plain HashMap, so threads that share a StateHolder must lock around every access to
 * it.
 */
package state;

import java.util.HashMap;

/** A keyed call work queue's state with the work queued under each key (holders). */
public class StateHolder extends callstate.CallStateHolder {
    public final HashMap<String, Object> holders = new HashMap<>();

    public StateHolder(Object executor, Object callbacks) {
        super(executor, callbacks);
    }
}
