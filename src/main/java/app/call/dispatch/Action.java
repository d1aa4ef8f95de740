/*
 * Pairs a camera's supported profile set with the size chosen for each CallController quality.
 */
package app.call.dispatch;

import android.util.Size;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/** The video profiles a camera supports and the size chosen for each quality; empty when none fit. */
public class Action {
    public final Set profiles;
    public final Map<CallController, Size> sizes;

    /**
     * The no-argument form uses immutable empty collections, so adding to either of them throws
     * UnsupportedOperationException.
     */
    public Action() {
        this(Collections.emptySet(), Collections.emptyMap());
    }

    public Action(Set profiles, Map<CallController, Size> sizes) {
        this.profiles = profiles;
        this.sizes = sizes;
    }
}
