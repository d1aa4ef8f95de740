// Stand-in for a media player's listener set, written from its callers here.
package dispatch;

import java.util.concurrent.CopyOnWriteArrayList;
import mediacommon.MediaEvent;
import playback.PlaybackListener;
import playback.PlaybackObserver;

/** Hands each playback event on to every registered listener. */
public final class ListenerDelegate implements PlaybackListener, PlaybackObserver {
    public final int kind;
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    public ListenerDelegate(int kind) {
        this.kind = kind;
    }

    @Override
    public void onStarted() {
        for (Object l : listeners) if (l instanceof PlaybackListener) ((PlaybackListener) l).onStarted();
    }

    @Override
    public void onStopped() {
        for (Object l : listeners) if (l instanceof PlaybackListener) ((PlaybackListener) l).onStopped();
    }

    @Override
    public void onReleased() {
        for (Object l : listeners) if (l instanceof PlaybackListener) ((PlaybackListener) l).onReleased();
    }

    @Override
    public void onEvent(MediaEvent mediaEvent) {
        for (Object l : listeners) if (l instanceof PlaybackObserver) ((PlaybackObserver) l).onEvent(mediaEvent);
    }

    @Override
    public void onTimedEvent(MediaEvent mediaEvent, long timeUs) {
        for (Object l : listeners) if (l instanceof PlaybackObserver) ((PlaybackObserver) l).onTimedEvent(mediaEvent, timeUs);
    }
}
