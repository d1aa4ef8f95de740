// Stand-in for Media3's BinarySearchSeeker.TimestampSeeker, written from its callers here.
package seeking;

import java.io.IOException;

public interface SeekSource {
    TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp) throws IOException;

    void onSeekFinished();
}
