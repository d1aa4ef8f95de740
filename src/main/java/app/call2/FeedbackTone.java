/*
 * Lazily builds, on first use, the sample array for the feedback tone.
 */
package app.call2;

import core.LazyHolder;
import unnamed.MediaCapabilityProvider;

public abstract class FeedbackTone {
    public static final LazyHolder tone = new LazyHolder(new MediaCapabilityProvider(21));
}
