/*
 * Holds a shared default instance of g, constructed with the argument 23.
 */
package app.subtitle;

import android.support.v4.media.g;

public interface CueFactory {
    g DEFAULT_FACTORY = new g(23);
}
