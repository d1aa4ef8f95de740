/*
 * Exposes one static LazyHolder, built around a MediaCapabilityProvider, as shared call defaults.
 */
package app.call2;

import core.LazyHolder;
import unnamed.MediaCapabilityProvider;

public abstract class CallDefaults {
    public static final LazyHolder DEFAULTS = new LazyHolder(new MediaCapabilityProvider(27));
}
