// Stand-in for Media3's DataSourceInputStream, written from its callers here.
package upstream;

import java.io.FilterInputStream;
import java.io.InputStream;

/** The stream a loaded manifest is read from. */
public class SourceStream extends FilterInputStream {
    public SourceStream(InputStream in) {
        super(in);
    }
}
