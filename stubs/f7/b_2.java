// Stand-in for AndroidX's outlined AudioRecord recording-callback calls (API 29), written from their callers here.
package f7;

import android.media.AudioManager;
import android.media.AudioRecord;

import java.util.concurrent.Executor;

public final class b_2 {
    private b_2() {
    }

    public static void h(AudioRecord record, Executor executor, AudioManager.AudioRecordingCallback callback) {
        record.registerAudioRecordingCallback(executor, callback);
    }

    public static void o(AudioRecord record, AudioManager.AudioRecordingCallback callback) {
        record.unregisterAudioRecordingCallback(callback);
    }
}
