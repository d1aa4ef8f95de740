// Stand-in for Media3's StatsDataSource, written from its callers here.
package datasource;

import java.io.IOException;

/** Wraps a data source and counts the bytes read through it. */
public final class CountingDataSource implements DataSource {
    public final ByteSource dataSource;
    public long bytesRead;

    public CountingDataSource(ByteSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public long open(ImageRequest request) throws IOException {
        // Only delegates; Media3's StatsDataSource also records the opened URI and response
        // headers.
        return dataSource.open(request);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = dataSource.read(buffer, offset, length);
        if (read != -1) {
            bytesRead += read;
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        dataSource.close();
    }
}
