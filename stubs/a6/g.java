// Stand-in for Media3 Mp4Muxer's metadata collector, written from its callers here.
package a6;

import java.util.ArrayList;
import java.util.List;

public final class g {
    public final List<Object> entries = new ArrayList<>();

    public void w(Object entry) {
        entries.add(entry);
    }
}
