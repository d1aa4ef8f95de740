// Stand-in for a bundled broadcast receiver: kind 4 counts down its latch once Bluetooth SCO audio is connected.
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import java.util.concurrent.CountDownLatch;

public final class LatchReceiver extends BroadcastReceiver {
    public final CountDownLatch latch;
    public final int kind;

    public LatchReceiver(CountDownLatch latch, int kind) {
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1) == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
            latch.countDown();
        }
    }
}
