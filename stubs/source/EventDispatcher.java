// Stand-in for Media3's MediaSourceEventListener.EventDispatcher, written from its callers here.
package source;

import mediacommon.Format;

/** Tells listeners of a media source's events. */
public interface EventDispatcher {
    void formatChanged(int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaTimeUs);
}
