// Stand-in for Media3's Muxer.Factory together with Metadata's entry lookup, written from its callers here.
package events;

import muxing.MediaSink;
import records.Entry;

public interface ListenerFactory {
    /** A muxer writing to the file at path name. */
    MediaSink open(String name) throws ListenerException;

    Entry entryAt(int index);
}
