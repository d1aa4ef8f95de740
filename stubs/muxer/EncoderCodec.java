// Stand-in for Media3's Muxer as CameraX's muxer holder writes to it, written from its callers here.
package muxer;

import java.nio.ByteBuffer;

import muxing.MediaSink;
import muxing.SampleInfo;

public interface EncoderCodec extends MediaSink {
    /** The same write as writeSample, under the name callers here use. */
    default void writeSampleData(int trackIndex, ByteBuffer data, SampleInfo info) {
        writeSample(trackIndex, data, info);
    }
}
