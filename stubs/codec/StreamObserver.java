// Stand-in for Media3's MediaCodecAdapter, written from its callers here.
package codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import decoder.CryptoData;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import video.FrameRenderedListener;

public interface StreamObserver {
    int dequeueInputBufferIndex();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo info);

    MediaFormat getOutputFormat();

    ByteBuffer getInputBuffer(int index);

    ByteBuffer getOutputBuffer(int index);

    void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer(int index, CryptoData cryptoData, long presentationTimeUs, int flags);

    void releaseOutputBuffer(int index);

    void releaseOutputBuffer(int index, long renderTimeNs);

    void flush();

    void release();

    void setOnFrameRenderedListener(FrameRenderedListener listener, Handler handler);

    void setOutputSurface(Surface surface);

    void detachOutputSurface();

    void setParameters(Bundle bundle);

    void setVideoScalingMode(int scalingMode);

    void subscribeToVendorParameters(ArrayList names);

    void unsubscribeFromVendorParameters(ArrayList names);
}
