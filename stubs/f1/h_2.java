// Stand-in for CameraX's AudioStreamImpl recording-config callback, written from its callers here.
package f1;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.os.Build;
import java.util.List;

/** Passes the silenced state of its stream's recording on to the stream's callback. */
public class h_2 extends AudioManager.AudioRecordingCallback {
    private final i stream;

    public h_2(i stream) {
        this.stream = stream;
    }

    @Override
    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        if (Build.VERSION.SDK_INT < 29 || stream.a == null) {
            return;
        }
        for (AudioRecordingConfiguration config : configs) {
            if (config.getClientAudioSessionId() == stream.a.getAudioSessionId()) {
                // Passes on every report; CameraX passes on only a change of silenced state.
                stream.notifySilenced(config.isClientSilenced());
                return;
            }
        }
    }
}
