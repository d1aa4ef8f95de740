/*
 * A single-method callback, so a lambda can implement it.
 */
package app.progress;

import app.lifecycle.LifecycleEvent;

/** Hears lifecycle changes. */
public interface ProgressListener {
    void onEvent(LifecycleEvent event);
}
