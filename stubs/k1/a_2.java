// Stand-in for Media3 muxer's write-sample task, written from its callers here.
package k1;

import android.media.MediaCodec;
import app.camera.MultiRoleHolder;
import java.nio.ByteBuffer;

/** Hands one sample of a track to the holder's writer, which takes up its bytes. */
public final class a_2 {
    public final MultiRoleHolder holder;
    public final int track;
    public final ByteBuffer data;
    public final MediaCodec.BufferInfo info;

    public a_2(MultiRoleHolder holder, int track, ByteBuffer data, MediaCodec.BufferInfo info) {
        this.holder = holder;
        this.track = track;
        this.data = data;
        this.info = info;
    }

    /**
     * Only moves the buffer's position past the sample; no bytes are written anywhere, unlike a
     * real muxer write.
     */
    public void a() {
        a6.f_2 writer = (a6.f_2) holder.primary;
        if (!writer.b || writer.c || track < 0 || track >= writer.tracks.size()) {
            throw new IllegalStateException("Cannot write to track " + track);
        }
        data.position(info.offset + info.size);
    }
}
