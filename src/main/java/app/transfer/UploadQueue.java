/*
 * Holds its own copy of the pending actions, so later changes to the list passed in do not reach
 * items; a null list fails in the constructor.
 */
package app.transfer;

import java.util.ArrayList;
import java.util.List;

/** The actions of an upload still waiting to run, in order. */
public final class UploadQueue {
    public final List items;

    public UploadQueue(List items) {
        this.items = new ArrayList(items);
    }
}
