// Stand-in for Media3 Mp4Muxer's writer, written from its callers here; it writes no file.
package a6;

import android.media.MediaFormat;
import java.util.ArrayList;
import java.util.List;

/** b: started, c: finished, e: its metadata collector, tracks: the formats added. */
public final class f_2 {
    public boolean b;
    public boolean c;
    public Object e = new g();
    public final List<MediaFormat> tracks = new ArrayList<>();

    /** Finishes the output. */
    public void e() {
        c = true;
    }
}
