/*
 * A MediaSink wrapper that passes samples, track registration and close to a delegate unchanged,
 * but filters metadata by type. addTrack returns the delegate's own index, so the track indexes
 * given to writeSample are the delegate's. Closing this wrapper closes the delegate.
 */
package app.transfer;

import java.nio.ByteBuffer;

import container.ContainerMetadata;
import media.MetadataEntry;
import media.TrackFormat;
import muxing.MediaSink;
import muxing.SampleInfo;

public final class ForwardingEventListener implements MediaSink {
    public final MediaSink delegate;

    public ForwardingEventListener(MediaSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void writeSample(int trackIndex, ByteBuffer byteBuffer, SampleInfo sampleInfo) {
        this.delegate.writeSample(trackIndex, byteBuffer, sampleInfo);
    }

    @Override
    public final void close() throws Exception {
        this.delegate.close();
    }

    @Override
    public final int addTrack(TrackFormat format) {
        return this.delegate.addTrack(format);
    }

    @Override
    public final void addMetadata(MetadataEntry entry) {
        // Only container metadata entries are passed on.
        if (entry instanceof ContainerMetadata) {
            this.delegate.addMetadata(entry);
        }
    }
}
