// Stand-in for CameraX's AudioStreamImpl: reads the microphone through AudioRecord.
package audiosource;

import android.media.AudioRecord;
import java.nio.ByteBuffer;

public class RecordingStream extends AudioStream {
    public final AudioRecord record;

    public RecordingStream(AudioRecord record) {
        this.record = record;
    }

    @Override
    public void start() throws AudioStreamException {
        try {
            record.startRecording();
        } catch (IllegalStateException e) {
            throw new AudioStreamException("Unable to start AudioRecord: " + e.getMessage());
        }
        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            throw new AudioStreamException("Unable to start AudioRecord with state: " + record.getRecordingState());
        }
    }

    @Override
    public void stop() {
        record.stop();
    }

    @Override
    public PacketInfo read(ByteBuffer data) {
        int size = record.read(data, data.remaining());
        // Stamps System.nanoTime even on a failed read; CameraX prefers AudioRecord's own
        // timestamp when available.
        return new PacketInfo(size, System.nanoTime());
    }
}
