// Stand-in for Media3's ParsingLoadable.Parser, written from its callers here.
package manifest;

import android.net.Uri;
import java.io.IOException;
import upstream.SourceStream;

public interface ManifestParser {
    Object parse(Uri uri, SourceStream stream) throws IOException;
}
