// Stand-in for Media3's AudioBecomingNoisyManager receiver, written from its callers here.
package media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import app.processing.ActionRunnable;

/** On "audio becoming noisy", sets the owner's controller to mode 3 while enabled. */
public final class StateReceiver extends BroadcastReceiver {
    /** Whether the receiver acts. */
    public static final class Config {
        public boolean enabled;
    }

    /** What switches modes. */
    public interface Controller {
        void setMode(int mode, boolean userInitiated);
    }

    /** Holds the controller. */
    public static final class Owner {
        public final Controller controller;

        public Owner(Controller controller) {
            this.controller = controller;
        }
    }

    public final Config config = new Config();
    public final Owner owner;

    public StateReceiver(Owner owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            new ActionRunnable(this, 6).run();
        }
    }
}
