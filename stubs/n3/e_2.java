// Stand-in for Media3's audio focus listener that calls its listener on a handler, written from its callers here.
package n3;

import android.media.AudioManager;
import android.os.Handler;

/** Hands each focus change on to listener {@code o} on {@code handler}'s thread. */
public class e_2 implements AudioManager.OnAudioFocusChangeListener {
    public final AudioManager.OnAudioFocusChangeListener o;
    public final Handler handler;

    public e_2(AudioManager.OnAudioFocusChangeListener listener, Handler handler) {
        this.o = listener;
        this.handler = handler;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        handler.post(new app.camera.util.TaskRunner(this, focusChange, 6));
    }
}
