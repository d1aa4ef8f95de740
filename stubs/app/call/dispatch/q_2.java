// Stand-in for Media3 muxer's add-track task, written from its callers here.
package app.call.dispatch;

import android.media.MediaFormat;
import app.camera.MultiRoleHolder;

/** Adds format as a track to the holder's writer; a() gives the new track's index. */
public final class q_2 {
    public final MultiRoleHolder holder;
    public final int kind;
    public final MediaFormat format;

    public q_2(MultiRoleHolder holder, int kind, MediaFormat format) {
        this.holder = holder;
        this.kind = kind;
        this.format = format;
    }

    public Object a() {
        a6.f_2 writer = (a6.f_2) holder.primary;
        writer.tracks.add(format);
        return writer.tracks.size() - 1;
    }
}
