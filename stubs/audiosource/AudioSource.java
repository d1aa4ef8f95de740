// Stand-in for CameraX's AudioSource: feeds microphone packets (or silence) into encoder buffers.
package audiosource;

import app.media2.MultiHolder;
import common.ValueHolder;
import encoder.BufferProvider;
import java.util.concurrent.Executor;

public class AudioSource {
    public final RecordingStream recordingStream;
    public final SilentStream silentStream = new SilentStream();
    public final int audioEncoding;
    public BufferProvider bufferProvider;
    public boolean started;
    /** Whether the silent stream stands in after the recording stream failed to start. */
    public boolean silenced;
    public long retryStartNs;
    public long retryIntervalNs = 3_000_000_000L;
    public boolean muted;
    public byte[] zeroBytes;
    public Executor callbackExecutor;
    public ValueHolder callback;
    public long lastAmplitudeTimeNs;
    public double amplitude;

    public AudioSource(RecordingStream recordingStream, int audioEncoding) {
        this.recordingStream = recordingStream;
        this.audioEncoding = audioEncoding;
    }

    /** Asks the current provider for the next buffer; it arrives at a kind-5 holder. */
    public void requestBuffer() {
        BufferProvider provider = bufferProvider;
        provider.acquireBuffer(new MultiHolder(this, 5, provider));
    }
}
