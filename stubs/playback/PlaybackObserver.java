// Stand-in for a media player's event listener, written from its callers here.
package playback;

import mediacommon.MediaEvent;

public interface PlaybackObserver {
    void onEvent(MediaEvent mediaEvent);

    void onTimedEvent(MediaEvent mediaEvent, long timeUs);
}
